/*
 * Decimal arithmetic and display formatting for amounts. Arithmetic converts doubles through their
 * decimal strings into BigDecimal, and many results are cut toward zero (ROUND_DOWN) rather than
 * rounded; the scale helpers truncate and strip trailing zeros to plain strings. The display
 * helpers format money and coin amounts with grouping and build spanned text where the integer
 * part and the decimals get different font sizes, with the unit placed before or after the number.
 */
package com.solteza.util;

import android.text.SpannableStringBuilder;
import android.view.Gravity;

import com.blankj.utilcode.util.SpanUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

/**
 * @des bigdecimal 转换工具类
 */
public class BigDemicalUtil {
    /**
     * Public and not final: changing one of these scales alters every method that reads it.
     */
    public static int COIN_SCALE = 8;//币的小数位数限制
    public static int MOENY_SCALE = 2;//钱的小数位数限制
    public static int SCALE = 4;//默认的小数位数限制
    /**
     * 定义常量
     */
    public static final Double K = 1000.0;
    public static final Double M = 1000000.0;

    /**
     * Patterns use three-digit grouping; separators come from the default locale, and
     * DecimalFormat rounds HALF_EVEN, which the money and coin methods sidestep by truncating
     * before they format.
     */
    public static DecimalFormat mDecimalFormat = new DecimalFormat(",###,##0.00");
    public static DecimalFormat mDecimalFormat2 = new DecimalFormat(",###,##0");
    /**
     * Always eight decimals, e.g. 0.5 formats as 0.50000000; subZeroAndDot trims it back.
     */
    public static DecimalFormat mDecimalFormatCoin = new DecimalFormat(",###,##0.00000000");
    public static DecimalFormat mDecimalFormatXiaoShu = new DecimalFormat("0.00");
    public static DecimalFormat mDecimalFormatXiaoShu2 = new DecimalFormat("0.0000");

    /**
     * 提供精确的加法运算，保留6位小数，多余位数直接舍去。
     *
     * @return 两个参数的和
     */
    public static double add(double d1, double d2) {
        // String.valueOf gives the shortest decimal for the double, so 0.1 plus 0.2 sums to
        // exactly 0.3 instead of 0.30000000000000004; NaN or infinity makes the constructor throw
        // NumberFormatException.
        BigDecimal b1 = new BigDecimal(String.valueOf(d1));
        BigDecimal b2 = new BigDecimal(String.valueOf(d2));
        // Truncates toward zero at 6 decimals: 1.23456789 plus 0 gives 1.234567, and -1.0000009
        // gives -1.0.
        return b1.add(b2).setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 提供精确的加法运算，保留6位小数，多余位数直接舍去。
     *
     * @return 两个参数的和
     */
    public static BigDecimal add2(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(d1));
        BigDecimal b2 = new BigDecimal(String.valueOf(d2));
        // Returns the BigDecimal itself, so the scale of 6 is kept, e.g. 1.5 plus 1 gives
        // 2.500000.
        return b1.add(b2).setScale(6, BigDecimal.ROUND_DOWN);
    }

    /**
     * 提供精确的减法运算。
     *
     * @return 两个参数的差
     */
    public static double sub(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(d1));
        BigDecimal b2 = new BigDecimal(String.valueOf(d2));
        // No scale applied; the exact difference is converted back to double.
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @return 两个参数的差
     */
    public static String sub2(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(d1));
        BigDecimal b2 = new BigDecimal(String.valueOf(d2));
        // toPlainString avoids exponent form: 1e-7 minus 0 gives "0.00000010", since
        // String.valueOf(1e-7) is "1.0E-7".
        return b1.subtract(b2).toPlainString();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @return 两个参数的积
     */
    public static double mul(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(d1));
        BigDecimal b2 = new BigDecimal(String.valueOf(d2));
        return b1.multiply(b2).doubleValue();
    }

    public static String mul(String d1, String d2, String d3) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        BigDecimal b3 = new BigDecimal(d3);
        // Computes d1 times d2 plus d3 exactly, e.g. "2", "3", "1" gives "7"; any non-numeric
        // string throws NumberFormatException.
        return b1.multiply(b2).add(b3).toPlainString();
    }


    public static BigDecimal mul(String d1, String d2) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        // The product's scale is the sum of the input scales, e.g. "1.5" times "2.00" gives 3.000.
        return b1.multiply(b2);
    }

    /**
     * 提供(相对)精确的除法运算。当发生除不尽的情况时，
     * 由scale参数指 定精度，以后的数字直接舍去。
     *
     * @param d1    被除数
     * @param d2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double d1, double d2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("精确度不能小于0");
        }
        // A zero divisor of either sign is rejected here, since -0.0 == 0 is true.
        if (d2 == 0) {
            throw new IllegalArgumentException("除数不能为0");
        }
        BigDecimal b1 = new BigDecimal(String.valueOf(d1));
        BigDecimal b2 = new BigDecimal(String.valueOf(d2));
        // Cuts the quotient at scale decimals toward zero: div(10, 3, 2) gives 3.33 and div(-10,
        // 3, 2) gives -3.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 提供精确的除法运算。
     *
     * @param d1 被除数
     * @param d2 除数
     * @return 两个参数的商
     */
    public static double div(double d1, double d2) {
        if (d2 == 0) {
            throw new IllegalArgumentException("除数不能为0");
        }
        BigDecimal b1 = new BigDecimal(String.valueOf(d1));
        BigDecimal b2 = new BigDecimal(String.valueOf(d2));
        // Divides to 34 significant digits, more than a double keeps: div(1, 4) returns 0.25, and
        // div(1, 3) returns 0.3333333333333333.
        return b1.divide(b2, MathContext.DECIMAL128).doubleValue();
    }

    /**
     * 提供精确的小数位处理，多余位数直接舍去。
     *
     * @param v     需要处理的数字
     * @param scale 小数点后保留几位
     * @return 处理后的结果
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("精确度不能小于0");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1.00");
        // Dividing by one with an explicit scale and ROUND_DOWN truncates: round(2.789, 2) gives
        // 2.78 and round(-2.789, 2) gives -2.78.
        return b.divide(one, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double round(String v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("精确度不能小于0");
        }
        // Parses the string directly, so exact decimal input like "1.239" truncates to 1.23
        // without passing through a double; non-numeric text throws NumberFormatException.
        BigDecimal b = new BigDecimal(v);
        BigDecimal one = new BigDecimal("1.00");
        return b.divide(one, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 提供精确的小数位处理，多余位数直接舍去。
     *
     * @param d1    第一个数
     * @param d2    第二个数
     * @param scale 小数点后保留几位
     * @return 处理后的结果
     */
    public static double add(double d1, double d2, int scale) {
        // Two truncations in a row: add first cuts to 6 decimals, then round cuts to scale, e.g.
        // 1.2345 plus 1 with scale 2 gives 2.23.
        return round(add(d1, d2), scale);
    }

    /**
     * 提供精确的小数位处理，多余位数直接舍去。
     *
     * @param d1    第一个数
     * @param d2    第二个数
     * @param scale 小数点后保留几位
     * @return 处理后的结果
     */
    public static double sub(double d1, double d2, int scale) {
        return round(sub(d1, d2), scale);
    }

    /**
     * 提供精确的小数位处理，多余位数直接舍去。
     *
     * @param d1    第一个数
     * @param d2    第二个数
     * @param scale 小数点后保留几位
     * @return 处理后的结果
     */
    public static double sub2(double d1, double d2, int scale) {
        // Goes through the plain string of sub2, so round(String) parses the exact difference
        // rather than a double.
        return round(sub2(d1, d2), scale);
    }


    /**
     * 提供精确的小数位处理，多余位数直接舍去。
     *
     * @param d1    第一个数
     * @param d2    第二个数
     * @param scale 小数点后保留几位
     * @return 处理后的结果
     */
    public static double mul(double d1, double d2, int scale) {
        // Multiplies exactly, converts to double, then truncates: mul(1.25, 1.25, 2) gives 1.56.
        return round(mul(d1, d2), scale);
    }

    /**
     * 获取有几位小数位且去处尾数0后的字符串
     **/
    public static String getScaleMoneyData(String str) {
        BigDecimal bigDecimal = new BigDecimal(str);
        // Truncates to MOENY_SCALE decimals, then strips zeros: "12.3456" gives "12.34", "12.30"
        // gives "12.3", and "100" gives "100" because toPlainString undoes the 1E+2 form that
        // stripTrailingZeros produces.
        return bigDecimal.setScale(MOENY_SCALE, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
    }

    public static String getScaleData(String str) {
        BigDecimal bigDecimal = new BigDecimal(str);
        // Same as getScaleMoneyData with SCALE decimals, e.g. "0.123456" gives "0.1234".
        return bigDecimal.setScale(SCALE, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
    }

    public static String getScaleData(BigDecimal b) {
        return b.setScale(SCALE, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
    }

    public static String getScaleMoneyData(BigDecimal b) {
        return b.setScale(MOENY_SCALE, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
    }

    /************************************数字格式化展示***********************************************/
    /**
     * 把格式化好的数字进行大小的处理
     **/
    public static SpannableStringBuilder getShowNumber(String data, String type, int position) {
        // Expects an already formatted number: the part before the dot and the dot are set at size
        // 18, the decimals at 14, and the unit, trimmed and separated by a space, goes after the
        // number when position is Gravity.END and before it otherwise. Only the first two pieces
        // of the split are used.
        if (data.contains(".")) {//有小数时
            String[] moneyData = data.split("\\.");
            //右对齐
            if (position == Gravity.END) {
                return new SpanUtils()
                        .append(moneyData[0] + ".").setFontSize(18, true)
                        .append(moneyData[1]).setFontSize(14, true)
                        .append(" " + type.trim()).setFontSize(18, true)
                        .create();
            } else {
                return new SpanUtils()
                        .append(type.trim() + " ").setFontSize(18, true)
                        .append(moneyData[0] + ".").setFontSize(18, true)
                        .append(moneyData[1]).setFontSize(14, true)
                        .create();
            }
        } else {
            // Without a dot, ".00" is supplied with the zeros at the small size, and the unit is
            // appended as given, untrimmed and with no space, e.g. "5" and "ABC" at END give
            // "5.00ABC".
            if (position == Gravity.END) {
                return new SpanUtils()
                        .append(data + ".").setFontSize(18, true)
                        .append("00").setFontSize(14, true)
                        .append(type).setFontSize(18, true).create();
            } else {
                return new SpanUtils()
                        .append(type).setFontSize(18, true)
                        .append(data + ".").setFontSize(18, true)
                        .append("00").setFontSize(14, true)
                        .create();
            }
        }
    }

    /**
     * Same layout as the version above with caller-chosen sizes: sizeInt for the integer part, dot
     * and unit, sizeDes for the decimals.
     */
    public static SpannableStringBuilder getShowNumber(String data, String type, int position, int sizeInt, int sizeDes) {
        if (data.contains(".")) {//有小数时
            String[] moneyData = data.split("\\.");
            //右对齐
            if (position == Gravity.END) {
                return new SpanUtils()
                        .append(moneyData[0] + ".").setFontSize(sizeInt, true)
                        .append(moneyData[1]).setFontSize(sizeDes, true)
                        .append(" " + type.trim()).setFontSize(sizeInt, true)
                        .create();
            } else {
                return new SpanUtils()
                        .append(type.trim() + " ").setFontSize(sizeInt, true)
                        .append(moneyData[0] + ".").setFontSize(sizeInt, true)
                        .append(moneyData[1]).setFontSize(sizeDes, true)
                        .create();
            }
        } else {
            if (position == Gravity.END) {
                return new SpanUtils()
                        .append(data + ".").setFontSize(sizeInt, true)
                        .append("00").setFontSize(sizeDes, true)
                        .append(type).setFontSize(sizeInt, true).create();
            } else {
                return new SpanUtils()
                        .append(type).setFontSize(sizeInt, true)
                        .append(data + ".").setFontSize(sizeInt, true)
                        .append("00").setFontSize(sizeDes, true)
                        .create();
            }
        }
    }

    public static SpannableStringBuilder getShowNumberMoney(BigDecimal data, String type) {
        if (NumberUtil.isInt(data)) {//整数
            // Whole amounts, as NumberUtil.isInt decides, skip the spans: unit, space, then
            // grouped digits, e.g. "ABC 1,234".
            return new SpannableStringBuilder(type.concat(" " + mDecimalFormat2.format(data.toBigInteger())));
        } else {
            // Truncates to two decimals first so mDecimalFormat pads rather than rounds: 1234.567
            // becomes "1,234.56", shown with the unit before it.
            return getShowNumber(mDecimalFormat.format(
                    new BigDecimal(data.setScale(
                            MOENY_SCALE,
                            BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()
                    )), type, Gravity.START);
        }
    }

    public static SpannableStringBuilder getShowNumberCoin(BigDecimal data, String type) {
        if (NumberUtil.isInt(data)) {//整数
            // Whole amounts put the unit after the grouped digits: 1234 gives "1,234 ABC".
            return new SpannableStringBuilder(mDecimalFormat2.format(data.toBigInteger()) + " ".concat(type.trim()));
        } else {
            // Truncates to COIN_SCALE decimals, formats with eight places, then subZeroAndDot
            // removes the padding: 0.5 becomes "0.5", shown as "0." and "5" with " ABC" after.
            String s = mDecimalFormatCoin.format(
                    new BigDecimal(data.setScale(
                            COIN_SCALE,
                            BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()
                    ));
            return getShowNumber(subZeroAndDot(s), type, Gravity.END);
        }
    }

    public static SpannableStringBuilder getShowNumberCoin2(BigDecimal data, String type) {
        if (NumberUtil.isInt(data)) {//整数
            return new SpannableStringBuilder(mDecimalFormat2.format(data.toBigInteger()) + " ".concat(type.trim()));
        } else {
            String s = mDecimalFormatCoin.format(
                    new BigDecimal(data.setScale(
                            COIN_SCALE,
                            BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()
                    ));
            // Same as getShowNumberCoin but with sizes 24 and 16.
            return getShowNumber(subZeroAndDot(s), type, Gravity.END, 24, 16);
        }
    }

    public static SpannableStringBuilder getShowNumberCoin(BigDecimal data, String type, int sizeInt, int sizeDec) {
        if (NumberUtil.isInt(data)) {//整数
            return new SpannableStringBuilder(mDecimalFormat2.format(data.toBigInteger()) + " ".concat(type.trim()));
        } else {
            String s = mDecimalFormatCoin.format(
                    new BigDecimal(data.setScale(
                            COIN_SCALE,
                            BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()
                    ));
            // Unlike the other coin methods, the eight-place string is not trimmed, so 0.5 keeps
            // its decimals as "50000000".
            return getShowNumber(s, type, Gravity.END, sizeInt, sizeDec);
        }
    }

    /*********************************数字格式化为带固定小数位数的字符串**************************************/

    public static String getXiaoShu(String data) {
        return getXiaoShu(new BigDecimal(data));
    }

    public static String getXiaoShu(BigDecimal data) {
        // DecimalFormat rounds HALF_EVEN here with no truncation first and no grouping: 1.235
        // gives "1.24", 1.225 gives "1.22", 1234.5 gives "1234.50".
        return mDecimalFormatXiaoShu.format(data);
    }

    public static String getXiaoShu4(String data) {
        return getXiaoShu4(new BigDecimal(data));
    }

    public static String getXiaoShu4(BigDecimal data) {
        // Same as getXiaoShu with four places, e.g. 0.12345 gives "0.1234".
        return mDecimalFormatXiaoShu2.format(data);
    }

    public static String getBalanceFromRex(String balance) {
        // Reformats a "number unit" string: "12.5 ABC" gives "12.5000 ABC"; only the first two
        // space-separated pieces are kept, and a string without a space is returned unchanged.
        if (balance.contains(" ")) {
            String[] b = balance.split(" ");
            return getXiaoShu4(b[0]) + " " + b[1];
        }
        return balance;
    }

    public static String subZeroAndDot(String s) {
        // Runs only when a dot follows at least one character, so "100" keeps its zeros; "12.500"
        // becomes "12.5" and "12.000" becomes "12" after the trailing dot is removed.
        if (s.indexOf(".") > 0) {
            //去掉多余的0
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

}
