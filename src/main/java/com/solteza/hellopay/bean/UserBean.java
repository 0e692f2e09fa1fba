/*
 * Holds only a user id, as a string.
 */
package com.solteza.hellopay.bean;

public class UserBean {

	public String id;

}
