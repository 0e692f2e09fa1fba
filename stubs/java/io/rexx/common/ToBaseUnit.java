// Stand-in for the io.rexx SDK's ToBaseUnit (REXX <-> base unit, 10^8), written from the app's callers.
package io.rexx.common;

import java.math.BigDecimal;

public class ToBaseUnit {

    /**
     * "1.5" → 150000000. More than 8 decimals or a value outside long throws ArithmeticException.
     */
    public static Long RexxPlus8(String amount) {
        return new BigDecimal(amount.trim()).movePointRight(8).longValueExact();
    }

    /**
     * "150000000" → "1.5".
     */
    public static String RexxLess8(String amount) {
        return new BigDecimal(amount.trim()).movePointLeft(8).stripTrailingZeros().toPlainString();
    }
}
