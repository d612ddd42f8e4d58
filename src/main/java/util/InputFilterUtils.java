/*
 * Wraps a maximum-length filter in the array TextView.setFilters expects.
 */
package util;

import android.text.InputFilter;

public class InputFilterUtils {

    /**
     * 限制输入长度
     */
    public static InputFilter[] lengthFilters(int maxLength) {
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }
}
