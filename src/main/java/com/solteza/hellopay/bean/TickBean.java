package com.solteza.hellopay.bean;

/**
 * Every field is a string, including the numeric ones in the sample, so parse them before doing
 * arithmetic.
 */
public class TickBean {


	/**
	 * msg : ok
	 * result : success
	 * symbol : etccny
	 * dateTime : 1527557957560
	 * high : 45.93
	 * low : 43.1
	 * vol : 20511965
	 * close : 45
	 * legalSymbol : cny
	 * rate : 2.529731
	 * open : 43.8
	 */

	public String msg;
	public String result;
	public String symbol;
	public String dateTime;
	public String high;
	public String low;
	public String vol;
	public String close;
	public String legalSymbol;
	public String rate;
	public String open;

}
