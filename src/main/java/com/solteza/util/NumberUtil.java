package com.solteza.util;

import java.math.BigDecimal;

public class NumberUtil {
	
	
	/**
	 * Null or non-numeric input yields 0, so a failed parse looks the same as "0".
	 */
	public static int getIntByStr(String Str) {
		try {
			return Integer.valueOf(Str);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	
	public static Long getLongByStr(String Str) {
		try {
			return Long.valueOf(Str);
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	
	/**
	 * @param Str
	 * @return 是整数返回true，否则false
	 */
	public static boolean isInt(String Str) {
		try {
			Integer.valueOf(Str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	
	/**
	 * @param Str
	 * @return double
	 */
	public static Double getDoubleByStr(String Str) {
		try {
			return Double.valueOf(Str);
		} catch (NumberFormatException | NullPointerException e) {
			return 0d;
		}
	}
	
	
	/**
	 * @param Str
	 * @return 是整数返回true，否则false
	 */
	public static boolean isInt(BigDecimal Str) {
		// Checked through double: 3.00 rounds to 3, equal, true; 2.5 rounds to 3, not equal,
		// false.
		long _l = Math.round(Str.doubleValue());
		if(_l==Str.doubleValue()){
			return true;
		}
		return false;
	}

	/**
	 * @param Str
	 * @return 是浮点数返回true，否则false
	 */
	public static boolean isDouble(String Str) {
		try {
			Double.valueOf(Str);
			return true;
		} catch (NumberFormatException | NullPointerException e) {
			return false;
		}
	}
	
	
	/**
	 * @param _a 乘数1
	 * @param _b 乘数2
	 * @return 相乘结果
	 */
	public static double mul(String _a,String _b){
		BigDecimal a =new BigDecimal(_a);
		BigDecimal b =new BigDecimal(_b);
		// Rounded half up to two places: "1.5"×"2" gives 3.00, and "0.15"×"0.3" = 0.045 gives 0.05.
		return a.multiply(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
