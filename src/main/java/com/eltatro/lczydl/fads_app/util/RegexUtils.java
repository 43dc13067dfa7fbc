package com.eltatro.lczydl.fads_app.util;

import java.util.regex.Pattern;

/**
 * Form checks; each returns true when the text is valid.
 */
public class RegexUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    // Mainland China mobile numbers: 11 digits starting 13 to 19.
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
