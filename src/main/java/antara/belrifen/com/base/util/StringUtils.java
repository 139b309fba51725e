/*
 * Blank means null, empty, or only characters that String.trim removes, such as spaces, tabs and
 * newlines.
 */
package antara.belrifen.com.base.util;

public class StringUtils {

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

}
