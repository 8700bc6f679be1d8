/*
 * Stateless static helpers for text: splitting and joining, trimming, backslash escaping, hex and
 * charset conversion, number-list parsing, mnemonic-ampersand handling, and surrogate-pair and
 * full-width normalization. The only shared state is immutable constants: charsets, the hex digit
 * table, a compiled comma pattern and a pass-through escaper. Several methods come in matched
 * pairs where the second reads back what the first writes: escapeTo and unescape, toHex and
 * fromHex, encodeHex and decodeHex, writeLongs and parseLongs, joinLongs and parseCommaLongs. Many
 * entry points return null or an empty result for null input, but some, such as replaceAll,
 * collapseSpaces, escapeCsvQuotes and the counting methods, dereference the argument directly.
 */
package com.misalia.basis.util.codec;

import com.misalia.basis.util.io.StreamUtil;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Static utility methods for Strings and Reader/Writers.
 */
@SuppressWarnings("unused")
public final class TextUtils {

    /**
     * Shared pass-through instance; escaping with it appends every character unchanged.
     */
    public static final Escaper ESCAPER = new PassThroughEscaper();

    /**
     * Carriage Return + Line feed.
     *
     * <p>Used by Windows and HTTP.
     */
    public static final String CRLF = "\r\n";

    /**
     * Line feed.
     *
     * <p>Used by UNIX systems.
     */
    public static final String LF = "\n";
    public static final String TAB = "\t";
    /**
     * LF_CHAR and CR_CHAR are compile-time constants, which lets splitLines, escapeTo and unescape
     * use them as switch case labels.
     */
    public static final char LF_CHAR = '\n';
    public static final char CR_CHAR = '\r';

    /**
     * Eight-bit Unicode Transformation Format
     */
    public static final Charset UTF_8;

    /**
     * Sixteen-bit Unicode Transformation Format, little-endian byte order
     */
    public static final Charset UTF_16LE = Charset.forName("UTF-16LE");

    /**
     * ISO Latin Alphabet No. 1, as known as <tt>ISO 8859-1</tt>
     */
    public static final Charset ISO_8859_1;

    static {
        //noinspection CharsetObjectCanBeUsed
        UTF_8 = Charset.forName("UTF-8");
        //noinspection CharsetObjectCanBeUsed
        ISO_8859_1 = Charset.forName("ISO-8859-1");
    }

    /**
     * Private constructor prevents instantiation; every member is static.
     */
    private TextUtils() {
    }

    /**
     * URLEncoder applies form encoding over the UTF-8 bytes, so a space becomes '+' and reserved
     * or non-ASCII characters become %XX sequences.
     */
    public static String urlEncode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Round trip: gzipToBytes compresses the string as UTF-8 into memory, then a GZIPInputStream
     * over those bytes is wrapped in a UTF-8 reader, so reading the result yields the original
     * text.
     */
    public static Reader gunzipToReader(String s) {
        final Reader charsReader = new StringReader(s);
        final byte[] bytes = gzipToBytes(charsReader);

        try {
            final ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
            // The GZIPInputStream constructor reads the gzip header immediately, which is why an
            // IOException can surface here rather than on the first read.
            final GZIPInputStream gzin = new GZIPInputStream(bin);

            return new InputStreamReader(gzin, UTF_8);
        } catch (final IOException e) {
            // Any IOException is printed and rethrown unchecked, so callers need no throws clause.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static byte[] gzipToBytes(final Reader reader) {
        try {
            final ByteArrayOutputStream bout = new ByteArrayOutputStream();
            final GZIPOutputStream gzout = new GZIPOutputStream(bout);
            final OutputStreamWriter gzoutw = new OutputStreamWriter(gzout, UTF_8);
            StreamUtil.copyChars(reader, gzoutw);
            reader.close();
            // Closing the writer flushes buffered characters through the encoder and makes the
            // gzip stream write its trailer; reading bout before this would give a truncated
            // stream.
            gzoutw.close();
            return bout.toByteArray();
        } catch (final IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Splits on LF only and drops every CR wherever it appears, so CRLF and LF endings give the
     * same lines: "a\r\nb\n" gives [a, b], "a\n\nb" gives [a, "", b], and null gives an immutable
     * empty list.
     */
    public static List<String> splitLines(final String s) {
        if (s == null) {
            return Collections.emptyList();
        }

        final char[] chars = s.toCharArray();
        final List<String> list = new ArrayList<String>();
        final StringBuilder sb = new StringBuilder();
        for (final char c : chars) {
            switch (c) {
            case LF_CHAR:
                list.add(sb.toString());
                sb.setLength(0);
                break;
            case CR_CHAR:
                break;
            default:
                sb.append(c);
            }
        }

        // Text after the last LF counts as a line only if non-empty, so a trailing LF adds no
        // extra empty entry.
        if (sb.length() != 0) {
            list.add(sb.toString());
        }

        return list;
    }

    /**
     * Null in gives null out; StringBuilder appends never throw IOException, so the catch only
     * satisfies escapeTo's declared exception.
     */
    public static String escapeToString(final String s) {
        if (s == null) {
            return null;
        }

        final StringBuilder out = new StringBuilder();
        try {
            escapeTo(s, out);
            return out.toString();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * LF, CR and tab become a backslash followed by n, r or t, and each backslash is doubled; the
     * doubling keeps an original backslash-n pair distinct from an escaped newline, so unescape
     * reverses the output exactly. Null writes nothing.
     */
    public static void escapeTo(final String s, final Appendable dest) throws IOException {
        if (s == null) {
            return;
        }

        final int len = s.length();
        for (int i = 0; i < len; i++) {
            final char c = s.charAt(i);
            switch (c) {
            case LF_CHAR:
                dest.append('\\').append('n');
                break;
            case CR_CHAR:
                dest.append('\\').append('r');
                break;
            case '\t':
                dest.append('\\').append('t');
                break;
            case '\\':
                dest.append('\\').append('\\');
                break;
            default:
                dest.append(c);
            }
        }
    }

    /**
     * Backslash followed by n, r, t or backslash becomes the single character; any other escape
     * such as backslash-q is copied unchanged, and a backslash in the last position is copied as
     * is. Null in gives null out.
     */
    public static String unescape(final String s) {
        if (s == null) {
            return null;
        }

        final StringBuilder sb = new StringBuilder();
        final int len = s.length();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The i != len - 1 test keeps charAt(++i) inside the string when the backslash is the
            // final character.
            if (c == '\\' && i != len - 1) {
                // Pre-increment consumes the escape letter, so the loop's own i++ then moves past
                // both characters.
                c = s.charAt(++i);
                switch (c) {
                case 'n':
                    sb.append(LF_CHAR);
                    break;
                case '\\':
                    sb.append('\\');
                    break;
                case 't':
                    sb.append('\t');
                    break;
                case 'r':
                    sb.append(CR_CHAR);
                    break;
                default:
                    sb.append('\\').append(c);
                }
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * Replaces each non-overlapping occurrence of ss, scanning left to right. Example: s="a.b.c",
     * ss=".", rs="-": i=0 finds j=1, appends "a-" and sets i=2; finds j=3, appends "b-" and sets
     * i=4; finds nothing, appends "c" and ends. s and ss must be non-null; an empty s gives "".
     */
    @SuppressWarnings({"ConstantConditions", "ConstantIfStatement"})
    public static String replaceAll(final String s, final String ss, final String rs) {
        final int slen = s.length();
        final int sslen = ss.length();
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < slen; ) {
            final int j = s.indexOf(ss, i);
            if (j == -1) {
                sb.append(s.substring(i));
                // Moving i past slen ends the loop once the unmatched tail is copied.
                i = slen + 1;
                continue;
            }

            sb.append(s.substring(i, j));
            sb.append(rs);
            // Resuming after the whole match keeps matches from overlapping: replacing "aa" in
            // "aaa" gives rs followed by "a".
            i = j + sslen;
            continue;
        }
        return sb.toString();
    }

    /**
     * Tokens split on StringTokenizer's default delimiters (space, tab, newline, carriage return,
     * form feed) are rejoined with single spaces, so "  a \t\n b  " becomes "a b". Null text
     * throws NullPointerException from trim.
     */
    public static String collapseSpaces(final String text) {
        final String[] parts = tokenize(text.trim());
        final StringBuilder sb = new StringBuilder();
        for (final String part : parts) {
            if (part.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public static String toStringOrNull(final Object o) {
        if (null == o) {
            return null;
        }
        return o.toString();
    }

    public static String joinComma(final Collection<?> collection) {
        return join(collection, ',');
    }

    /**
     * Uses StringBuilder.append(Object), so null elements appear as "null"; a null collection
     * gives null, whereas joinArray gives "" for a null array.
     */
    @SuppressWarnings({"SameParameterValue"})
    public static String join(final Collection<?> collection, final char delim) {
        if (collection == null) {
            return null;
        }
        final StringBuilder result = new StringBuilder();
        for (final Object o : collection) {
            if (result.length() > 0) {
                result.append(delim);
            }
            result.append(o);
        }
        return result.toString();
    }

    /**
     * Returns the text unchanged, or null if text is null or blank.
     *
     * @param text the text to check
     */
    public static String nullIfBlank(final String text) {
        if (null == text) {
            return null;
        }
        if (0 == text.trim().length()) {
            return null;
        }
        return text;
    }

    /**
     * Trims the text with {@link String#trim()}.
     *
     * @return null if the string is blank or null, a trimmed string
     * otherwise
     */
    public static String trimToNull(final String text) {
        if (null == text) {
            return null;
        }
        final String trimmedText = text.trim();
        if (trimmedText.length() == 0) {
            return null;
        }
        return trimmedText;
    }

    /**
     * True for null, empty, or text made only of characters up to U+0020, since nullIfBlank relies
     * on String.trim.
     */
    public static boolean isBlank(final String text) {
        if (nullIfBlank(text) == null) {
            return true;
        }

        return false;
    }

    public static String toStringOrEmpty(final Object text) {
        if (null == text) {
            return "";
        }
        return text.toString();
    }

    /**
     * Drops single ampersands used as mnemonic markers and turns each "&&" into one literal "&".
     * isLastChar marks an ampersand that is pending and not yet emitted. Example: "Save &As &&
     * Exit" gives "Save As & Exit"; "&&&" gives "&" because the third ampersand stays pending and
     * is dropped at the end.
     */
    public static String removeLoneAmpersands(final String in) {
        if (null == in) {
            return null;
        }
        final StringBuilder outText = new StringBuilder();
        boolean isLastChar = false;
        for (final char chr : in.toCharArray()) {
            if ('&' == chr) {
                if (isLastChar) {
                    outText.append(chr);
                    isLastChar = false;
                } else {
                    isLastChar = true;
                }
            } else {
                outText.append(chr);
                isLastChar = false;
            }
        }

        return outText.toString();
    }

    /**
     * Attempts to detect the mnemonic key for this text.
     * Returns the first char preceded by a '&' symbol.
     *
     * @return -1 if no access key was found
     */
    public static int accessKeyChar(final String in) {
        if (null == in) {
            return -1;
        }
        // foundAmp marks one pending ampersand; a second ampersand cancels it, so "&&" is a
        // literal and never yields a key. Example: in "A&&B&c" the pair is passed over, the single
        // & before c sets foundAmp, and the result is 'C' as an int.
        boolean foundAmp = false;
        char accessKey = ' ';
        for (final char chr : in.toCharArray()) {
            if (foundAmp) {
                if ('&' != chr) {
                    accessKey = chr;
                    break;//we found it!
                } else {//we found an '&&'
                    foundAmp = false;
                }
            } else {
                foundAmp = '&' == chr;
            }
        }
        // A space doubles as the not-found sentinel, so text such as "& x", whose mnemonic would
        // be a space, also returns -1.
        if (' ' == accessKey) {
            return -1;
        }

        return Character.toUpperCase(accessKey);
    }

    /**
     * Lower-case digit table indexed by a 4-bit value from 0 to 15.
     */
    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Two lower-case hex digits per byte, high nibble first, so the builder is sized to exactly
     * twice the byte count; null gives null.
     */
    public static String toHex(final byte[] buf) {
        if (null == buf) {
            return null;
        }
        final StringBuilder hex = new StringBuilder(buf.length + buf.length);
        try {
            appendHex(buf, hex);
        } catch (final IOException e) {
            // StringBuilder appends do not throw IOException, so this catch is not reached with
            // this builder.
            e.printStackTrace();
        }
        return hex.toString();
    }

    /**
     * Appends to any Appendable; a null buffer appends nothing, and an IOException can only come
     * from the destination.
     */
    public static void appendHex(final byte[] buf, final Appendable hex) throws IOException {
        if (null == buf) {
            return;
        }
        final int mask = 16 - 1;
        for (final byte b : buf) {
            // b is sign-extended to int before the shift, so the 4-bit mask is what keeps the
            // index in 0..15: for b = -1, (-1 >>> 4) & 15 = 15, giving 'f'.
            final char hi = HEX_DIGITS[b >>> 4 & mask];
            // Low nibble without a mask: b >> 4 << 4 rounds b down to a multiple of 16, so the
            // difference is always 0..15. For b = -1: -1 >> 4 = -1, << 4 = -16, and -1 - (-16) =
            // 15, giving 'f'; for b = 58 it is 58 - 48 = 10, so 58 prints as "3a".
            final char lo = HEX_DIGITS[b - (b >> 4 << 4)];
            hex.append(hi);
            hex.append(lo);
        }
    }

    /**
     * Wraps the byte in a one-element array, so the result is always two digits, e.g. 10 gives
     * "0a".
     */
    public static String toHex(final byte b) {
        return toHex(new byte[]{b});
    }

    /**
     * Creates a new, normalized, hex encoded byte array.
     *
     * @param hex A hex encoded byte string.
     * @return The encoded byte string, parsed into a byte array according to the hex string.
     */
    public static byte[] fromHex(final String hex) {
        if (null == hex) {
            return null;
        }
        // Integer division means an odd-length string ignores its last character, e.g. "abc"
        // yields one byte.
        final int len = hex.length() / 2;
        final byte buf[] = new byte[len];
        int off = 0;
        for (int i = 0; i < len; i++) {
            // Character.digit accepts either letter case, so "FF" and "ff" parse the same.
            final int n = (Character.digit(hex.charAt(off), 16) << 4) +
                Character.digit(hex.charAt(off + 1), 16);
            // For valid digits n is 0..255; values above 127 are moved into byte range, e.g. "ff"
            // is 255, stored as 255 - 256 = -1.
            if (n > 127) {
                buf[i] = (byte) (n - 256);
            } else {
                buf[i] = (byte) (n);
            }
            off = off + 2;
        }
        return buf;
    }

    /**
     * Hex of the string's bytes in the given charset, e.g. "A" in UTF-8 gives "41"; decodeHex with
     * the same charset reverses it.
     */
    public static String encodeHex(final String charToConvert, final Charset charset) {
        if (charToConvert == null) {
            return null;
        }
        return toHex(getBytes(charToConvert, charset));
    }

    public static String decodeHex(final String charToDecode, final Charset charset) {
        if (charToDecode == null) {
            return null;
        }
        final byte[] bytes = fromHex(charToDecode);
        return decode(bytes, charset);
    }

    /**
     * Unlike encodeHex, no null check here: null text throws NullPointerException.
     */
    public static byte[] getBytes(final String charToConvert, final Charset charset) {
        return charToConvert.getBytes(charset);
    }

    /**
     * @param theBytes the bytes to convert
     * @param charset  the character set to use
     * @return a string constructed from the byte array
     */
    public static String decode(final byte[] theBytes, final Charset charset) {
        return new String(theBytes, charset);
    }

    /**
     * @param theBytes the bytes to convert
     * @param charset  the character set to use
     * @return a string constructed from the byte array
     */
    public static String decodeRange(final byte[] theBytes,
                                     final int offset,
                                     final int count,
                                     final Charset charset) {
        return new String(theBytes, offset, count, charset);
    }

    /**
     * Unlike String.trim, which strips every character up to U+0020, this uses
     * Character.isWhitespace, which also strips Unicode space separators other than no-break
     * spaces but keeps controls such as U+0000.
     */
    public static String trimBothWhitespace(final String data) {
        if (data == null) {
            return null;
        }
        int start = 0;
        final int len = data.length();
        int end = len;
        while (start < end && Character.isWhitespace(data.charAt(start))) {
            start++;
        }
        // The start < end bound stops this loop from rescanning characters the first loop already
        // skipped, so an all-whitespace string ends with start == end and gives "".
        while (start < end && Character.isWhitespace(data.charAt(end - 1))) {
            end--;
        }
        // The same instance is returned when nothing was trimmed, avoiding a copy.
        return (start > 0 || end < len) ? data.substring(start, end) : data;
    }

    /**
     * Strips only trailing Character.isWhitespace characters; the same instance comes back when
     * nothing is removed.
     */
    public static String trimTrailingWhitespace(final String data) {
        if (data == null) {
            return null;
        }
        final int len = data.length();
        int end = len;
        while (0 < end && Character.isWhitespace(data.charAt(end - 1))) {
            end--;
        }
        return (end < len ? data.substring(0, end) : data);
    }

    /**
     * Only null is special; blank text becomes "" rather than null as in trimToNull.
     */
    public static String trimOrNull(final String str) {
        if (str == null) {
            return null;
        }

        return str.trim();
    }

    /**
     * Example: lastChars("abcdef", 2) gives "ef"; a value shorter than count throws
     * IllegalArgumentException.
     */
    public static String lastChars(final String value, final int count) {
        if (value.length() < count) {
            throw new IllegalArgumentException(
                "String [" + value + "] is shorter than " + count + " characters.");
        }
        return value.substring(value.length() - count);
    }

    /**
     * Works on a copy of the characters, so data itself is untouched. Example: " ab " comes back
     * from trimAndUpperCaseInPlace as "AB" at the front with length 2; text already trimmed and
     * upper-case gives -1, so the original instance is returned.
     */
    public static String trimAndUpperCase(final String data) {
        if (data == null) {
            return null;
        }
        final char[] chars = data.toCharArray();
        final int length = trimAndUpperCaseInPlace(chars, 0, chars.length);
        if (length < 0) {
            return data;
        }
        if (length == 0) {
            return "";
        }
        return new String(chars, 0, length);
    }

    /**
     * Trims the input and uppercases all characters between a-z
     *
     * @return x < 0 if nothing changed, otherwise resulting length.
     */
    public static int trimAndUpperCaseInPlace(final char[] chars, final int srcPos, final int length) {
        boolean changed = false;
        // last is the inclusive index of the range's final character.
        final int last = srcPos + length - 1;

        int start = srcPos;
        // Any character up to 32, space or control, counts as whitespace here, as in String.trim.
        while (start <= last && chars[start] <= 32) {
            start++;
        }

        int end = last;
        while (end >= start && chars[end] <= 32) {
            end--;
        }

        // An all-whitespace range returns 0 at once, before anything is copied or padded.
        if (start > end) {// all whitespace!
            return 0;
        }

        final int postLength = end - start + 1;
        // A shorter trimmed range alone counts as a change even if no letter needs upper-casing.
        if (length != postLength) {
            changed = true; // trimmed
        }

        int destPos = 0;
        // Trimmed characters are copied to the front while a-z are upper-cased by subtracting 32
        // ('a' 97 becomes 'A' 65); non-ASCII letters are left as they are.
        for (int i = start; i <= end; i++) {
            final char ch = chars[i];
            if (ch >= 'a' && ch <= 'z') {
                chars[destPos++] = (char) (ch - 32);
                changed = true;
            } else {
                chars[destPos++] = ch;
            }
        }

        // Consistency guard: the copy loop must have written exactly end - start + 1 characters.
        if (destPos != postLength) {
            throw new IllegalStateException("Invalid postLength or destPos!");
        }

        // Positions after the result, up to last, are overwritten with spaces so no stale
        // characters remain.
        for (int i = destPos; i <= last; i++) {
            chars[i] = 32;
        }

        // -1 signals that neither trimming nor case change happened, so callers can keep their
        // original text.
        return changed ? postLength : -1;
    }

    /**
     * Prefixes places zeros and keeps the last places characters: 42 with 5 builds "0000042" and
     * returns "00042". Values already at least places long are returned whole, never cut.
     */
    public static String zeroPadInt(final int value, final int places) {
        final String v = Integer.toString(value);
        if (v.length() >= places) {
            return v;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < places; i++) {
            sb.append('0');
        }
        sb.append(value);
        return sb.substring(sb.length() - places);
    }

    /**
     * Comma-separated with no spaces; elements are rendered by StringBuilder.append(Object), and a
     * null array gives "".
     */
    public static String joinArray(final Object[] obs) {
        if (obs == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < obs.length; ++idx) {
            if (idx > 0) {
                sb.append(',');
            }
            sb.append(obs[idx]);
        }
        return sb.toString();
    }

    /**
     * Example: {1, -2} gives "1,-2"; a null array gives "".
     */
    public static String joinInts(final int[] array) {
        if (array == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < array.length; ++idx) {
            final int value = array[idx];
            if (idx > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Example: {3, -4} gives "3,-4", the comma form that parseCommaLongs reads back; a null array
     * gives "".
     */
    public static String joinLongs(final long[] longs) {
        if (longs == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        appendLongs(longs, sb);
        return sb.toString();
    }

    private static void appendLongs(final long[] longs, final StringBuilder sb) {
        for (int idx = 0; idx < longs.length; ++idx) {
            final long value = longs[idx];
            if (idx > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
    }

    /**
     * @throws RuntimeException for io errors which normally don't occur on the local machine.
     */
    static String joinLongsQuietly(final long[] longs) {
        if (longs == null) {
            return "";
        }
        // Unlike joinLongs, the text comes from writeLongs, so it starts with the element count
        // followed by space-separated values.
        try {
            final StringBuilder sb = new StringBuilder();
            writeLongs(longs, new BuilderNumberSink(sb));
            return sb.toString();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the element count first, then each value preceded by one space, e.g. {5, -7} becomes
     * 2, space, 5, space, -7; parseLongs reads this form and uses the count to size its array. An
     * empty array writes only 0.
     */
    public static void writeLongs(final long[] longs, final FluentAppendable out) throws IOException {
        out.appendInt(longs.length);
        for (final long val : longs) {
            out.appendChar(' ');
            out.appendLong(val);
        }
    }

    /**
     * Reads the count-prefixed form that writeLongs produces. Null throws
     * IllegalArgumentException; empty text gives an empty array.
     */
    public static long[] parseLongs(final CharSequence text) {
        if (text == null) {
            throw new IllegalArgumentException("Null not accepted!");
        }
        final int len = text.length();
        if (len == 0) {
            return new long[0];
        }
        int pos = 0;
        int totalCount = 0;
        char currentChar;

        //get the leading count up front to size the array.
        while (pos < len && text.charAt(pos) == ' ') {
            pos++;
        }
        // The leading count is read digit by digit up to the next space and fixes the array size,
        // so text with more values than the count throws ArrayIndexOutOfBoundsException, and text
        // with fewer leaves zeros at the end.
        while (pos < len && (currentChar = text.charAt(pos)) != ' ') {
            totalCount = (totalCount * 10) + Character.digit(currentChar, 10);
            pos++;
        }
        while (pos < len && text.charAt(pos) == ' ') {
            pos++;
        }


        //size the longs array from the leading count
        final long[] longs = new long[totalCount];
        int idx = 0;
        boolean inNumeral = false;
        long partial = 0;
        boolean negative = false;

        // inNumeral means digits are being accumulated into partial, with negative as the sign.
        // The character that ends a number is not consumed; the next pass sees it outside the
        // numeral branch, where it is skipped as whitespace or starts the next number. Trace "2 5
        // -7": count 2; 5 ends at the space and is stored; the space is skipped; '-' sets
        // negative; 7 accumulates; the check after the loop stores -7.
        while (pos < len) {
            final char c = text.charAt(pos);
            if (inNumeral) {
                final int val = Character.digit(c, 10);
                if (val < 0) {//not a num char
                    inNumeral = false;
                    // A number is stored only when a non-digit ends it; a number running to the
                    // end of the text is stored after the loop.
                    longs[idx++] = negative ? -partial : partial;
                    partial = 0;
                } else { //add to num
                    partial = (partial * 10L) + val;
                    pos++;
                }
            } else if (c > 32) {
                if (Character.isDigit(c)) {
                    negative = false;
                    // pos is not advanced, so this digit is accumulated on the next pass through
                    // the numeral branch.
                    inNumeral = true;
                } else if (c == '-') { //so things like -1, 0, 1 numbers work as expected
                    negative = true;
                    inNumeral = true;
                    pos++; //increment to skip the '-'
                } else {
                    throw new IllegalArgumentException(
                        "Invalid character [" + c + "] in [" + text + "].");
                }
            } else { //is whitespace, so just scroll ahead one
                pos++;
            }
        }

        //catch any trailing, partially, parsed numbers
        if (inNumeral) {
            longs[idx] = negative ? -partial : partial;
        }

        return longs;
    }


    /**
     * Parses comma-separated longs, sizing the array as commas plus one. Trace "4, -2,7": 2 commas
     * give 3 slots; 4 ends at the comma and is stored; the comma and space are skipped; '-' sets
     * negative and -2 ends at the next comma; 7 is stored after the loop. Other characters above
     * space throw IllegalArgumentException.
     */
    static long[] parseCommaLongs(final CharSequence text) {
        if (text == null) {
            throw new IllegalArgumentException("Null not accepted!");
        }
        final int len = text.length();
        if (len == 0) {
            return new long[0];
        }
        int commaCount = 1;
        for (int idx = 0; idx < len; ++idx) {
            if (text.charAt(idx) == ',') {
                commaCount++;
            }
        }

        int pos = 0;
        final long[] longs = new long[commaCount];
        int idx = 0;
        boolean inNumeral = false;
        long partial = 0;
        boolean negative = false;

        while (pos < len) {
            final char c = text.charAt(pos);
            if (inNumeral) {
                final int val = Character.digit(c, 10);
                // The comma or whitespace that ends a number is left for the next pass, which
                // skips it.
                if (val < 0) {//not a num char
                    inNumeral = false;
                    longs[idx++] = negative ? -partial : partial;
                    partial = 0;
                } else { //add to num
                    partial = (partial * 10) + val;
                    pos++;
                }
            } else if (c == ',') {
                pos++; //no op, increment to skip the ','
            } else if (Character.isDigit(c)) {//is a digit
                negative = false;
                // The digit is not consumed here; it is accumulated on the next pass.
                inNumeral = true;
            } else if (c == '-') {
                negative = true;
                inNumeral = true;
                pos++; //increment to skip the '-'
            } else if (c > ' ') {
                throw new IllegalArgumentException(
                    "Invalid character [" + c + "] in [" + text + "].");
            } else { //is whitespace
                pos++; //no op, increment to skip the whitespace
            }
        }

        //catch any trailing, partially, parsed numbers
        if (inNumeral) {
            longs[idx] = negative ? -partial : partial;
        }

        return longs;
    }


    /**
     * Same grammar as parseCommaLongs but accumulated in int, so values beyond the int range wrap
     * by Java int arithmetic instead of failing; the error message omits the full text.
     */
    public static int[] parseCommaInts(final CharSequence text) {
        if (text == null) {
            throw new IllegalArgumentException("Null not accepted!");
        }
        final int len = text.length();
        if (len == 0) {
            return new int[0];
        }
        int commaCount = 1;
        for (int idx = 0; idx < len; ++idx) {
            if (text.charAt(idx) == ',') {
                commaCount++;
            }
        }

        int pos = 0;
        final int[] array = new int[commaCount];
        int idx = 0;
        boolean inNumeral = false;
        int partial = 0;
        boolean negative = false;

        while (pos < len) {
            final char c = text.charAt(pos);
            if (inNumeral) {
                final int val = Character.digit(c, 10);
                if (val < 0) {//not a num char
                    inNumeral = false;
                    array[idx++] = negative ? -partial : partial;
                    partial = 0;
                } else { //add to num
                    partial = (partial * 10) + val;
                    pos++;
                }
            } else if (c == ',') {
                pos++; //no op, increment to skip the ','
            } else if (Character.isDigit(c)) {//is a digit
                negative = false;
                inNumeral = true;
            } else if (c == '-') {
                negative = true;
                inNumeral = true;
                pos++; //increment to skip the '-'
            } else if (c > ' ') {
                throw new IllegalArgumentException("Invalid character [" + c + "].");
            } else { //is whitespace
                pos++; //no op, increment to skip the whitespace
            }
        }

        //catch any trailing, partially, parsed numbers
        if (inNumeral) {
            array[idx] = negative ? -partial : partial;
        }

        return array;
    }

    public static final char COMMA = ',';
    /**
     * Compiled once and shared; Pattern instances are immutable and usable from multiple threads.
     */
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");
    private static final int LOWER_TO_UPPER_OFFSET = -32;


    /**
     * Splits on every comma and trims each piece; Pattern.split drops trailing empty pieces but
     * keeps inner ones, so "a, b,,c," gives [a, b, "", c].
     */
    public static String[] splitByComma(final String data) {
        final String[] regions = COMMA_PATTERN.split(data);
        for (int i = 0; i < regions.length; i++) {
            regions[i] = regions[i].trim();
        }
        return regions;
    }

    /**
     * Escapes double quotes by replacing them with two double quotes.
     */
    public static String escapeCsvQuotes(final String value) {
        // Example: a"b becomes a""b; no surrounding quotes are added.
        final StringBuilder sb = new StringBuilder();
        final int len = value.length();
        for (int i = 0; i < len; i++) {
            final char c = value.charAt(i);
            switch (c) {
            case '\"':
                sb.append('\"').append('\"');
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isUpperAscii(final char c) {
        return c >= 'A' && c <= 'Z';
    }

    private static boolean isLowerAscii(final char c) {
        return c >= 'a' && c <= 'z';
    }

    public static boolean isAsciiDigit(final char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * ASCII letters and digits only; accented letters and other Unicode digits count as
     * non-alphanumeric.
     */
    public static boolean isAsciiAlnum(final char c) {
        return isUpperAscii(c) || isLowerAscii(c) || isAsciiDigit(c);
    }

    /**
     * Only U+0020 matches; tabs and other whitespace are not counted.
     */
    private static boolean isSpaceChar(final char c) {
        return c == ' ';
    }


    /**
     * Examine input for characters in classes.
     *
     * @param flags bitmask-based flags: 1 for digits, 2 for upper case letters,
     *              4 for lower case letters, 8 for spaces
     * @param input text input
     * @return number of characters of these classes found in input
     */
    public static int countCharsByClass(final long flags, final String input) {
        // Each bit enables one class and bits combine: flags 3 counts digits and upper-case
        // letters, so "Ab1 c" gives 2, for A and 1. Bits above 8 are ignored.
        final boolean numbers = (1L & flags) == 1L;
        final boolean upper = (2L & flags) == 2L;
        final boolean lower = (4L & flags) == 4L;
        final boolean space = (8L & flags) == 8L;
        int count = 0;
        for (int i = 0; i < input.length(); i++) {
            final char ch = input.charAt(i);
            if (numbers && isAsciiDigit(ch) ||
                upper && isUpperAscii(ch) ||
                lower && isLowerAscii(ch) ||
                space && isSpaceChar(ch)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Counts each input character once per matching entry, so a character listed twice in
     * outsideChars counts twice: {'x','x'} over "xx" gives 4.
     */
    public static int countCharsIn(final char[] outsideChars, final String input) {
        int count = 0;
        for (int i = 0; i < input.length(); i++) {
            final char ch = input.charAt(i);

            for (final char chptr : outsideChars) {
                if (ch == chptr) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * @param skipChars non alphanumeric characters to ignore
     * @return null if neither whitespace nor other non alphanumeric characters are found,
     * otherwise the index of the first whitespace and of the first other non alphanumeric
     * character, -1 where there is none.
     */
    public static Pair<Integer, Integer> findTrimmedBounds(final CharSequence value,
                                                           final char[] skipChars) {
        // trimmedStart keeps the first index of a character up to space, trimmedEnd the first
        // index of any other non-alphanumeric; each is set once. Example: "ab c-d" with no
        // skipChars gives (2, 4); with skipChars {'-'} it gives (2, -1).
        int trimmedStart = -1;
        int trimmedEnd = -1;
        for (int i = 0; i < value.length(); i++) {
            final char ch = value.charAt(i);
            if (!isAsciiAlnum(ch)) {
                boolean skip = false;
                for (final char chptr : skipChars) {
                    if (ch == chptr) {
                        skip = true;
                        break;
                    }
                }
                // Characters listed in skipChars are ignored entirely and set neither index.
                if (skip) {
                    continue;
                }
                if (ch <= ' ') {
                    if (trimmedStart < 0) {
                        trimmedStart = i;
                    }
                } else {
                    if (trimmedEnd < 0) {
                        trimmedEnd = i;
                    }
                }
            }
        }
        // Null when no unskipped non-alphanumeric character exists, which includes empty input.
        if (trimmedStart == -1 && trimmedEnd == -1) {
            return null; //can't trim
        }

        return new Pair<Integer, Integer>(trimmedStart, trimmedEnd);
    }


    public static int indexOfSpaceChar(final CharSequence text) {
        for (int idx = 0; idx < text.length(); ++idx) {
            final char c = text.charAt(idx);
            // Character.isSpaceChar tests Unicode space, line and paragraph separators, so tabs
            // and newlines do not match but no-break spaces do.
            if (Character.isSpaceChar(c)) {
                return idx;
            }
        }
        return -1;
    }


    public static String[] tokenize(final String text) {
        // A null delims value selects StringTokenizer's default set: space, tab, newline, carriage
        // return and form feed.
        return tokenizeWith(text, null);
    }

    public static String[] tokenizeWith(final String text, final String delims) {
        final StringTokenizer st;
        if (delims == null) {
            st = new StringTokenizer(text);
        } else {
            st = new StringTokenizer(text, delims);
        }
        // countTokens sizes the array before any token is consumed; StringTokenizer never yields
        // empty tokens, so ",,a" with "," gives [a].
        final String[] result = new String[st.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = st.nextToken();
        }
        return result;
    }

    public static String repeat(final String base, final int times) {
        // Pre-sized to the exact output length; repeat("ab", 3) gives "ababab" and times 0 gives
        // "".
        final StringBuilder sb = new StringBuilder(times * base.length());
        for (int i = 0; i < times; i++) {
            sb.append(base);
        }
        return sb.toString();
    }

    public static String toStringOr(final Object text, final String defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        return text.toString();
    }

    public static String toStringOrBlank(final Object text) {
        return toStringOr(text, "");
    }

    public static String charAtCodePoint(final String text, final int idx) {
        // Returns two characters when idx holds a high surrogate followed by a low surrogate, so a
        // supplementary character comes back whole; otherwise one character, including a lone low
        // surrogate. The idx < length - 1 test keeps idx + 1 inside the string.
        if (Character.isHighSurrogate(text.charAt(idx)) && idx < text.length() - 1 &&
            Character.isLowSurrogate(text.charAt(idx + 1))) {
            return text.substring(idx, idx + 2); //+2 for two chars (i.e. a surrogate pair)
        } else {
            return text.substring(idx, idx + 1); //+1 for one char
        }
    }


    /**
     * Finds the first high surrogate char, if any, in the input.
     * If the high surrogate is not followed by the required low surrogate
     * in the next character, returns null.
     * <p/>
     * Similar in function to {@link #indexOfSurrogatePair}
     */
    public static String firstSurrogatePair(final String text) {
        final int idx = indexOfSurrogatePair(text);
        if (idx < 0) {
            return null;
        }
        return text.substring(idx, idx + 2);
    }

    /**
     * Finds the first surrogate pair, if any, in the input.
     * If the high surrogate is not followed by the required low surrogate
     * in the next character, returns -1.
     * <p/>
     * Similar in function to {@link #firstSurrogatePair}
     */
    private static int indexOfSurrogatePair(final String text) {
        if (text == null) {
            return -1;
        }
        final int len = text.length();
        for (int idx = 0; idx < len; idx++) {
            final char cur = text.charAt(idx);
            // A high surrogate in the last position, or one not followed by a low surrogate, is
            // passed over and the search continues with the next character.
            if (Character.isHighSurrogate(cur) && idx < len - 1) {
                final char next = text.charAt(idx + 1);
                if (!Character.isLowSurrogate(next)) {
                    continue;
                }
                return idx;
            }
        }

        return -1;
    }


    /**
     * Replaces all surrogate pairs in a string with a given value.
     */
    public static String replaceSurrogatePairs(final String input, final String value) {
        if (input == null) {
            return null;
        }
        // The pre-scan returns the same instance when nothing needs replacing, skipping the
        // builder.
        if (indexOfSurrogatePair(input) < 0) {
            return input; //no surrogate pair to replace!
        }

        final StringBuilder sb = new StringBuilder();
        final int len = input.length();
        for (int idx = 0; idx < len; idx++) {
            final char cur = input.charAt(idx);
            // Same pairing test as indexOfSurrogatePair; unpaired surrogates are copied unchanged.
            // Example: "a", a high surrogate, a low surrogate, "b" with value "?" gives "a?b".
            if (Character.isHighSurrogate(cur) && idx < len - 1) {
                final char next = input.charAt(idx + 1);
                if (!Character.isLowSurrogate(next)) {
                    //was just a bad surrogate pair!
                    sb.append(cur);
                    continue;
                }
                sb.append(value);
                // Advancing past the low surrogate keeps it from being copied on the next pass.
                idx++; //move past the 2nd surrogate char, the low point.
                continue;
            }
            sb.append(cur);
        }

        return sb.toString();
    }

    /**
     * Example: "key=value" with '=' gives "key"; a body without ch is returned whole, and null
     * gives null.
     */
    public static String substringBefore(final String body, final char ch) {
        if (body == null) {
            return null;
        }
        final int idx = body.indexOf(ch);
        if (idx == -1) {
            return body;
        }
        return body.substring(0, idx);
    }

    /**
     * Maps full-width digits, letters and the listed punctuation to ASCII one character at a time
     * and copies everything else; the tested ranges do not overlap, so branch order does not
     * change the result.
     */
    public static String normalizeFullWidth(final String originalTerm) {
        if (originalTerm == null) {
            return null;
        }

        final int len = originalTerm.length();
        final StringBuilder normalizedBuilder = new StringBuilder(len);
        for (int i = 0; i < len; ++i) {
            final char c = originalTerm.charAt(i);

            if (0xFF10 <= c && c <= 0xFF19) {
                // The offset keeps the position within the block: 0xFF15 - 0xFF10 + '0' gives '5'.
                normalizedBuilder.append((char) (c - 0xFF10 + '0')); // Full-width digits
            } else if (0xFF41 <= c && c <= 0xFF5A) {
                normalizedBuilder.append((char) (c - 0xFF41 + 'a')); // Full-width lower case letters
            } else if (0xFF21 <= c && c <= 0xFF3A) {
                normalizedBuilder.append((char) (c - 0xFF21 + 'A')); // Full-width upper case letters
            } else if (c == 0x30FC || c == 0xFF0D) {
                normalizedBuilder.append('-'); // All minuses
            } else if (c == 0xFF0B) {
                normalizedBuilder.append('+'); // Full-width plus
            } else if (c == 0xFF0E || c == 0x3002) {
                normalizedBuilder.append('.'); // Full-width dot
            } else if (c == 0xFF0C || c == 0x3001) {
                normalizedBuilder.append(','); // Full-width comma
            } else if (c == 0xFF05) {
                normalizedBuilder.append('%'); // Full-width percent
            } else {
                normalizedBuilder.append(c);
            }
        }
        return normalizedBuilder.toString();
    }
}
