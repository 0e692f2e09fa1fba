/*
 * Trims an amount field after each edit so the whole part keeps at most intDigits digits and the
 * fraction at most decimals digits, then keeps the cursor inside the text.
 */
package com.solteza.util;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps an amount field to at most intDigits digits before the point and decimals after it.
 */
public class DecimalInputTextWatcher extends SimpleTextWatcher {

    private final EditText editText;
    private final int intDigits;
    private final int decimals;

    public DecimalInputTextWatcher(EditText editText, int intDigits, int decimals) {
        this.editText = editText;
        this.intDigits = intDigits;
        this.decimals = decimals;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        int intEnd = dot < 0 ? text.length() : dot;
        // With decimals 2, "12.345" has its point at index 2, so delete(5, 6) leaves "12.34". The
        // delete makes afterTextChanged run again, and that second pass can then trim the whole
        // part.
        if (dot >= 0 && text.length() - dot - 1 > decimals) {
            s.delete(dot + decimals + 1, text.length());
        } else if (intEnd > intDigits) {
            // With intDigits 8, "123456789.5" gives intEnd 9, so delete(8, 9) drops the ninth
            // whole digit and keeps the first eight.
            s.delete(intDigits, intEnd);
        }
        if (editText.getSelectionEnd() > s.length()) {
            editText.setSelection(s.length());
        }
    }
}
