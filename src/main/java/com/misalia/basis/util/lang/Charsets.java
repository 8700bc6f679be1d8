package com.misalia.basis.util.lang;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Text helpers: the character set of stored text, normalization, joining and splitting, and the
 * hexadecimal text form of bytes.
 */
public final class Charsets {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    /** The character set of text that the program writes and reads. */
    public static final Charset DEFAULT = UTF_8;
    public static final Charset DEFAULT_CHARSET = UTF_8;
    /** Name of DEFAULT, for APIs that take a name. */
    public static final String ENCODING = "UTF-8";

    /** Separator of joined lists. */
    private static final String SEPARATOR = ",";

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Charsets() {
    }

    // --- null and blank ---

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String emptyToNull(String text) {
        return isEmpty(text) ? null : text;
    }

    public static String nullIfBlank(String text) {
        return isBlank(text) ? null : text;
    }

    public static String nullToEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    /** toString of value, or null for null. */
    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    public static String toText(Object value) {
        return asString(value);
    }

    public static String stringOf(Object value) {
        return asString(value);
    }

    /** toString of value, or defaultText for null. */
    public static String valueOf(Object value, String defaultText) {
        return value == null ? defaultText : value.toString();
    }

    /** The items joined by ",". */
    public static String toText(Collection<?> items) {
        return join(items);
    }

    // --- normalization ---

    /**
     * The text in Unicode NFKC form without surrounding white space, so full-width letters and
     * digits equal their ASCII forms; null gives "".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return Normalizer.normalize(text, Normalizer.Form.NFKC).trim();
    }

    public static String clean(String text) {
        return text == null ? null : normalize(text);
    }

    public static String prepare(String text) {
        return text == null ? "" : Normalizer.normalize(text, Normalizer.Form.NFKC);
    }

    public static String finish(String text) {
        return text == null ? "" : text.trim();
    }

    /** Without control characters and surrounding white space; null stays null. */
    public static String sanitize(String text) {
        if (text == null) {
            return null;
        }
        return replaceInvalid(text, "").trim();
    }

    /** Each control character other than tab and line breaks replaced by replacement. */
    public static String replaceInvalid(String text, String replacement) {
        final StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (Character.isISOControl(c) && c != '\t' && c != '\n' && c != '\r') {
                result.append(replacement);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /** Line breaks and tabs shown as spaces, for one-line display. */
    public static String forDisplay(String text) {
        return text == null ? null : text.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ').replace('\t', ' ');
    }

    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    public static String repeat(String text, int count) {
        return count <= 0 ? "" : text.repeat(count);
    }

    /** The last count characters, or the whole text when it is shorter. */
    public static String tail(String text, int count) {
        return text.length() <= count ? text : text.substring(text.length() - count);
    }

    public static String quote(String text) {
        return '"' + text.replace("\"", "\"\"") + '"';
    }

    /** An attribute value as written to XML; null is written as "". */
    public static String forXml(String value) {
        return value == null ? "" : value;
    }

    /** An attribute value as read from XML; "" is read as null. */
    public static String fromXml(String value) {
        return isEmpty(value) ? null : value;
    }

    // --- characters ---

    /** The indexes of the characters of text that are not among allowed. */
    public static int[] findViolations(String text, char[] allowed) {
        final List<Integer> found = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            if (!contains(allowed, text.charAt(i))) {
                found.add(i);
            }
        }
        return found.stream().mapToInt(Integer::intValue).toArray();
    }

    /** The character at index with its code, as 'a' (U+0061). */
    public static String describeCharAt(String text, int index) {
        final char c = text.charAt(index);
        return String.format("'%c' (U+%04X)", c, (int) c);
    }

    /** How many characters of text are among listed. */
    public static int countListedChars(char[] listed, String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (contains(listed, text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    private static boolean contains(char[] chars, char c) {
        for (char each : chars) {
            if (each == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * How many characters of text are of the Unicode general category type, as
     * Character.getType numbers them (9 for decimal digits, 1 for upper-case letters, ...).
     */
    public static int countCharsOfType(long type, String text) {
        return (int) text.codePoints().filter(c -> Character.getType(c) == type).count();
    }

    /** The text, or "" for null. */
    public static String asNonNullString(String text) {
        return text == null ? "" : text;
    }

    /** The numbers of a comma-separated list such as "4,7,9"; blank text gives none. */
    public static int[] toIntArray(String text) {
        if (text.trim().isEmpty()) {
            return new int[0];
        }
        String[] items = text.split(SEPARATOR);
        int[] result = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = Integer.parseInt(items[i].trim());
        }
        return result;
    }

    // --- joining and splitting ---

    public static String join(Collection<?> items) {
        final StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                result.append(SEPARATOR);
            }
            first = false;
            result.append(item);
        }
        return result.toString();
    }

    public static String join(String[] items) {
        return String.join(SEPARATOR, items);
    }

    public static String join(long[] values) {
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                result.append(SEPARATOR);
            }
            result.append(values[i]);
        }
        return result.toString();
    }

    /** Writes what join(long[]) writes, to the encoder. */
    public static void encode(long[] values, DataEncoder encoder) {
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                encoder.write(SEPARATOR);
            }
            encoder.appendLong(values[i]);
        }
    }

    /** Reads what join(long[]) wrote. */
    public static long[] parseLongs(String text) {
        if (isBlank(text)) {
            return new long[0];
        }
        final String[] parts = text.split(SEPARATOR);
        final long[] values = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Long.parseLong(parts[i].trim());
        }
        return values;
    }

    /** The parts of text between separators, trimmed; a blank text has none. */
    public static String[] split(String text, String separator) {
        if (isBlank(text)) {
            return new String[0];
        }
        final String[] parts = text.split(java.util.regex.Pattern.quote(separator), -1);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    // --- bytes ---

    public static byte[] toBytes(String text, Charset charset) {
        return text.getBytes(charset);
    }

    public static String newString(byte[] bytes, Charset charset) {
        return new String(bytes, charset);
    }

    /**
     * Text in its one-line form, as a cell shows it: backslash, line breaks and tabs are written
     * as backslash escapes (\\, \n, \r, \t). decodeText reads it back.
     */
    public static String encode(String text) {
        final StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
            case '\\': result.append("\\\\"); break;
            case '\n': result.append("\\n"); break;
            case '\r': result.append("\\r"); break;
            case '\t': result.append("\\t"); break;
            default: result.append(c);
            }
        }
        return result.toString();
    }

    /** Reads what encode(String) wrote; a backslash before any other character stands for it. */
    public static String decodeText(String text) {
        final StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                c = text.charAt(++i);
                c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
            }
            result.append(c);
        }
        return result.toString();
    }

    /** Text from its bytes in DEFAULT. */
    public static String decode(byte[] bytes) {
        return new String(bytes, DEFAULT);
    }

    /** The bytes as hexadecimal text, two lower-case digits a byte. */
    public static String encode(byte[] bytes) {
        final char[] text = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            text[2 * i] = HEX[(bytes[i] >> 4) & 0xf];
            text[2 * i + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(text);
    }

    /**
     * Reads what encode(byte[]) wrote.
     *
     * @throws IllegalArgumentException when text is no hexadecimal text of whole bytes
     */
    public static byte[] decode(String text) {
        return parseBytes(text);
    }

    public static byte[] parseBytes(String text) {
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("odd length: " + text.length());
        }
        final byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            final int high = Character.digit(text.charAt(2 * i), 16);
            final int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hexadecimal: " + text);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
