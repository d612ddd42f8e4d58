/*
 * String helpers that read null as empty, convert newlines for HTML, turn literal backslash-n into
 * newlines, check phone numbers, hash with MD5 and pad numbers to two digits.
 */
package util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 换行转成 &lt;br&gt;，供 Html.fromHtml 使用
     */
    public static String formatHtml(String s) {
        return nullToEmpty(s).replace("\n", "<br>");
    }

    /**
     * 文本中的转义换行 "\n" 转成真正的换行
     */
    public static String formatText(String s) {
        return nullToEmpty(s).replace("\\n", "\n");
    }

    public static boolean isPhoneNumber(String s) {
        // Needs exactly 11 digits, a 1 then a digit from 3 to 9 then nine more; null gives false.
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest non-negative and %032x restores leading zeros, giving 32
            // lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String padZero(int n) {
        // For example, 7 becomes "07" while 12 stays "12".
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
