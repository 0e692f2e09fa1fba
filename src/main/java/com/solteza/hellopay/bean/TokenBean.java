/*
 * Declares no fields or methods.
 */
package com.solteza.hellopay.bean;

public class TokenBean {
}
