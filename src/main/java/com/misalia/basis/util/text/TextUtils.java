package com.misalia.basis.util.text;

/**
 * Small text helpers.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Splits at each occurrence of the separator, keeping empty pieces: "a,,b" gives 3. */
    public static String[] split(String text, String separator) {
        return text.split(java.util.regex.Pattern.quote(separator), -1);
    }

    /** Letters, digits and '_'. */
    public static boolean isWordChar(char ch) {
        return Character.isLetterOrDigit(ch) || ch == '_';
    }

    /** The value as text (see {@link TextUtil#toText(Object)}). */
    public static String toText(Object value) {
        return TextUtil.toText(value);
    }

    /** The text without leading and trailing white space (see {@link TextUtil#trim(String)}). */
    public static String trim(String text) {
        return TextUtil.trim(text);
    }

    /** The text, or the fallback when it is null (see {@link TextUtil#orDefault(String, String)}). */
    public static String defaultIfNull(String text, String fallback) {
        return TextUtil.orDefault(text, fallback);
    }
}
