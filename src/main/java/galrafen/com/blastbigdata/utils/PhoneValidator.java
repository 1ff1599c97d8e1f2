/*
 * Accepts only strings of exactly eleven digits whose first digit is 1 and whose second is 3 to 9;
 * null returns false without reaching the pattern.
 */
package galrafen.com.blastbigdata.utils;

import java.util.regex.Pattern;

public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为11位手机号
     */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
