package com.misalia.basis.util.lang;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.misalia.basis.util.text.TextUtil;

/**
 * Texts of values as the client's tables and settings hold them: a value is encoded by its
 * toString (null stays null) and a text is decoded as it stands. The helpers are those of
 * {@link TextUtil}.
 */
public final class UrlEncoder {

    /** The charset texts are turned into bytes with. */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private UrlEncoder() {
    }

    /** toString of value, or null for null. */
    public static String encode(Object value) {
        return TextUtil.toText(value);
    }

    public static String encodeValue(Object value) {
        return TextUtil.toText(value);
    }

    public static String toText(Object value) {
        return TextUtil.toText(value);
    }

    /** toString of value, or "" for null. */
    public static String stringOf(Object value) {
        return TextUtil.valueOf(value);
    }

    /** The value that an encoded text stands for: the text itself. */
    public static String decode(String text) {
        return text;
    }

    /** The text, or the fallback when it is null. */
    public static String encodeOrDefault(String text, String fallback) {
        return TextUtil.orDefault(text, fallback);
    }

    public static String nullToDefault(String text, String fallback) {
        return TextUtil.orDefault(text, fallback);
    }

    public static String normalize(String text) {
        return TextUtil.normalize(text);
    }

    public static String trim(String text) {
        return TextUtil.trim(text);
    }

    public static String repeat(String text, int count) {
        return TextUtil.repeat(text, count);
    }

    public static byte[] toBytes(String text, Charset charset) {
        return text.getBytes(charset);
    }
}
