/*
 * Response wrapper holding a status string and a list of BaseBean items.
 */
package com.solteza.hellopay.bean;

import java.util.List;

public class SymbolsBean {

	public String status;
	public List<BaseBean> data;

}
