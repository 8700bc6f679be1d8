package com.misalia.basis.util.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Locale;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.util.codec.TextUtils;

/**
 * Texts of values for messages and logs.
 */
public final class TextUtil {

    /** The encoding of the texts that the clients store in their own files. */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /** The encoding of the texts that the clients store. */
    public static final Charset DEFAULT_CHARSET = CHARSET;

    private TextUtil() {
    }

    /** The text's bytes in the given encoding. */
    public static byte[] toBytes(String text, Charset charset) {
        return text.getBytes(charset);
    }

    /** toString of value, or null for null. */
    public static String toText(Object value) {
        return value == null ? null : value.toString();
    }

    /** toString of value, or "" for null. */
    public static String valueOf(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The items joined by ", ", as "[a, b]". */
    public static String toText(Collection<?> items) {
        return items == null ? null : items.toString();
    }

    /** A localized text in the default locale; any other value by toString; null as "". */
    public static String toDisplayString(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof LocalizedText) {
            return ((LocalizedText) value).getText(Locale.getDefault());
        }
        return value.toString();
    }

    /** A caption as shown: a lone '&' (the mnemonic mark) is dropped and "&&" gives '&'. */
    public static String toDisplayText(String text) {
        return TextUtils.removeLoneAmpersands(text);
    }

    /** The text of a value as shown; null as "". */
    public static String clean(Object value) {
        return toDisplayText(value);
    }

    /**
     * A caption without its mnemonic mark: "&amp;Apply" gives "Apply", and a "(&amp;A)" that only
     * names the mnemonic ("適用する(&amp;A)") is dropped as a whole.
     */
    public static String withoutMnemonic(String text) {
        int mark = text.indexOf('&');
        if (mark < 0 || mark == text.length() - 1) {
            return text;
        }
        if (mark > 0 && text.charAt(mark - 1) == '(' && mark + 2 < text.length() && text.charAt(mark + 2) == ')') {
            return text.substring(0, mark - 1) + text.substring(mark + 3);
        }
        return text.substring(0, mark) + text.substring(mark + 1);
    }

    /** The key code of the letter that a caption marks with '&amp;', 0 when it marks none. */
    public static int mnemonicOf(String text) {
        int mark = text.indexOf('&');
        while (mark >= 0 && mark < text.length() - 1 && text.charAt(mark + 1) == '&') {
            mark = text.indexOf('&', mark + 2);
        }
        if (mark < 0 || mark == text.length() - 1) {
            return 0;
        }
        return Character.toUpperCase(text.charAt(mark + 1));
    }

    /** The int a caption holds, blanks around it ignored. */
    public static int toInt(String text) {
        return Integer.parseInt(text.trim());
    }

    /** toString of value, or null for null. */
    public static String asString(Object value) {
        return toText(value);
    }

    /** toString of value, or null for null. */
    public static String asText(Object value) {
        return toText(value);
    }

    /** A value as a table shows it: a localized value in the default locale, null as "". */
    public static String format(Object value) {
        return toDisplayString(value);
    }

    /** The text of a value as shown (see {@link #toDisplayText(String)}); null as "". */
    public static String toDisplayText(Object value) {
        return value == null ? "" : toDisplayText(value.toString());
    }

    /** The text that shows as the given display text: each '&amp;' doubled. */
    public static String fromDisplayText(String text) {
        return text == null ? null : text.replace("&", "&&");
    }

    /** The text, or the fallback when it is null. */
    public static String orDefault(String text, String fallback) {
        return text == null ? fallback : text;
    }

    /** The text of the value as a user compares it: without lone mnemonic ampersands ({@link #clean}). */
    public static String simplify(Object value) {
        return clean(value);
    }

    /** The text in NFKC form without surrounding white space; null gives "". */
    public static String normalize(String text) {
        return Strings.normalize(text);
    }

    /** The text with every occurrence of target replaced; null stays null. */
    public static String replace(String text, String target, String replacement) {
        return text == null ? null : text.replace(target, replacement);
    }

    /** The text repeated count times; none for a count of 0 or less. */
    public static String repeat(String text, int count) {
        return count <= 0 ? "" : text.repeat(count);
    }

    /** The lines of the text, split at "\n", "\r\n" or "\r"; null gives none. */
    public static String[] splitLines(String text) {
        return text == null ? new String[0] : text.split("\r\n|\r|\n", -1);
    }

    /** The text without surrounding white space; null stays null. */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    public static String strip(String text) {
        return trim(text);
    }

    /** The text for a quoted field: each double quote doubled. */
    public static String escapeQuotes(String text) {
        return text == null ? null : text.replace("\"", "\"\"");
    }
}
