/*
 * Holds a single string field, REXPrice.
 */
package com.solteza.hellopay.bean;

public class SimpleBean {

	public String REXPrice;

}
