/*
 * Public-field record of one wallet holding zjc, keystoreinfo, priveteKey and address, all as
 * strings; toString prints every field.
 */
package com.solteza.hellopay.bean;

public class WalletBean {

	public String zjc;
	public String keystoreinfo;
	public String priveteKey;
	public String address;

	@Override
	public String toString() {
		return "WalletBean{" +
				"zjc='" + zjc + '\'' +
				", keystoreinfo='" + keystoreinfo + '\'' +
				", priveteKey='" + priveteKey + '\'' +
				", address='" + address + '\'' +
				'}';
	}
}
