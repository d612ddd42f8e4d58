package util;

import android.text.InputFilter;

/**
 * Input filters for edit fields.
 */
public class InputFilterUtils {

    public static InputFilter[] lengthFilters(int maxLength) {
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }
}
