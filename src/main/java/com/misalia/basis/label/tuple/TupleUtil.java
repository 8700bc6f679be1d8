package com.misalia.basis.label.tuple;

import com.misalia.basis.core.label.TupleParser;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * The text form of a tuple: "{dim=member, dim2=member2}", the braces optional and a member
 * possibly empty. A label that holds one of <code>,={}"\</code>, or blanks at either end, is
 * written in double quotes with <code>"</code> and <code>\</code> escaped by a backslash.
 */
public final class TupleUtil {

    private TupleUtil() {
    }

    public static String formatLabel(Label label) {
        String text = String.valueOf(label);
        if (!needsQuotes(text)) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length() + 2).append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static boolean needsQuotes(String text) {
        if (text.isEmpty() || !text.trim().equals(text)) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (",={}\"\\".indexOf(text.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the text form. The names (e.g. "dimension", "member", "member tuple") word the
     * errors. labelParser turns the text of each label into a label; null uses Label.of. Null or
     * blank text gives an empty tuple.
     *
     * @throws IllegalArgumentException when the text is no tuple
     */
    public static <T> T parse(TupleFactoryContract<T> factory, TupleParser labelParser, String keyName,
                              String valueName, String tupleName, String text) {
        List<Label> keys = new ArrayList<>();
        List<Label> values = new ArrayList<>();
        String body = text == null ? "" : text.trim();
        if (body.startsWith("{")) {
            if (!body.endsWith("}")) {
                throw new IllegalArgumentException("Unclosed " + tupleName + ": " + text);
            }
            body = body.substring(1, body.length() - 1).trim();
        }
        int[] pos = { 0 };
        while (pos[0] < body.length()) {
            String key = readLabel(body, pos, tupleName, text);
            skipBlanks(body, pos);
            if (pos[0] >= body.length() || body.charAt(pos[0]) != '=') {
                throw new IllegalArgumentException("Missing '=' after " + keyName + " \"" + key + "\" in "
                        + tupleName + ": " + text);
            }
            pos[0]++;
            String value = readLabel(body, pos, tupleName, text);
            skipBlanks(body, pos);
            if (pos[0] < body.length()) {
                if (body.charAt(pos[0]) != ',') {
                    throw new IllegalArgumentException("Unexpected text after " + valueName + " \"" + value
                            + "\" in " + tupleName + ": " + text);
                }
                pos[0]++;
            }
            if (key.isEmpty()) {
                throw new IllegalArgumentException("Empty " + keyName + " in " + tupleName + ": " + text);
            }
            keys.add(toLabel(labelParser, key));
            values.add(value.isEmpty() ? null : toLabel(labelParser, value));
        }
        return factory.create(keys.toArray(new Label[0]), values.toArray(new Label[0]));
    }

    private static Label toLabel(TupleParser labelParser, String text) {
        return labelParser == null ? Label.of(text) : labelParser.parse(text);
    }

    private static void skipBlanks(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) {
            pos[0]++;
        }
    }

    /** Reads a quoted or plain label up to '=', ',' or the end. */
    private static String readLabel(String s, int[] pos, String tupleName, String text) {
        skipBlanks(s, pos);
        if (pos[0] < s.length() && s.charAt(pos[0]) == '"') {
            StringBuilder sb = new StringBuilder();
            for (int i = pos[0] + 1; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '\\' && i + 1 < s.length()) {
                    sb.append(s.charAt(++i));
                } else if (c == '"') {
                    pos[0] = i + 1;
                    return sb.toString();
                } else {
                    sb.append(c);
                }
            }
            throw new IllegalArgumentException("Unclosed quote in " + tupleName + ": " + text);
        }
        int start = pos[0];
        while (pos[0] < s.length() && s.charAt(pos[0]) != '=' && s.charAt(pos[0]) != ',') {
            pos[0]++;
        }
        return s.substring(start, pos[0]).trim();
    }
}
