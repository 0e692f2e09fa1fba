// Stand-in for blankj utilcode RegexUtils: whole-input regex matches.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    // local part, "@", then at least two dot-separated domain labels
    private static final String REGEX_EMAIL = "[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+";

    private RegexUtils() {
    }

    public static boolean isEmail(CharSequence input) {
        return isMatch(REGEX_EMAIL, input);
    }

    /**
     * True when the whole input matches regex; null or empty input never matches.
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
