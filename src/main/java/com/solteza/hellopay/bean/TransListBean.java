/*
 * Holds a state code and a list of transactions.
 */
package com.solteza.hellopay.bean;

import java.io.Serializable;
import java.util.List;

public class TransListBean implements Serializable {
	public int state;
	public List<TransBean> tx;
}
