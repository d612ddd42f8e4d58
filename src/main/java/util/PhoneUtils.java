/*
 * Masks the 4th to 7th characters of a phone number with asterisks; null becomes empty and strings
 * shorter than 11 pass unchanged.
 */
package util;

public class PhoneUtils {

    /**
     * 中间四位打码，如 138****8000
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return StringUtils.nullToEmpty(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
