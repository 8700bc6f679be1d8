/*
 * Writes and reads a map-like text format of labels, for example "{a=1, 'x=y'='it''s'}".
 * quoteIfNeeded wraps a label in single quotes when it contains '=', ',' or a quote, and doubles
 * any quote inside it. parseMap scans the text character by character into matching arrays of key
 * and value labels. Each label is built by the given ValueParser, or by Label.of when the parser
 * is null, and the Merger combines the two arrays into the result.
 */
package com.misalia.basis.label;

import java.util.Arrays;

public final class QuotedPairs
{
    /**
     * Example: a label a'b becomes 'a''b', while a label ab is returned unchanged.
     */
    public static final String quoteIfNeeded(Label key)
    {
        String s = key.toString();
        if(s.indexOf('=') < 0 && s.indexOf(',') < 0 && s.indexOf('\'') < 0)
            return s;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append('\'');
        char chars[] = s.toCharArray();
        for(char c : chars)
            if(c == '\'')
                stringbuilder.append('\'').append('\'');
            else
                stringbuilder.append(c);

        stringbuilder.append('\'');
        return stringbuilder.toString();
    }

    /**
     * keyName, valueName and typeName are used only in error messages; a null text gives null.
     */
    public static <T> T parseMap(Merger<T> merger, ValueParser parser, String keyName, String valueName, String typeName, String text)
    {
        if(text == null)
            return null;
        char chars[] = text.toCharArray();
        // Each pair needs one '=', so this count is an upper bound on the number of pairs; an '='
        // inside a quoted label makes it too high, and the arrays are trimmed at the end.
        int count = 0;
        for(int j = 0; j < chars.length; j++)
            if(chars[j] == '=')
                count++;

        Label keys[] = new Label[count];
        Label values[] = new Label[count];
        int length = chars.length;
        int pairs = 0;
        int pos;
        // Leading whitespace and control characters (everything up to the space character) are
        // skipped before the opening brace is required.
        for(pos = 0; pos < length && chars[pos] <= ' '; pos++);
        if(pos == length || chars[pos] != '{')
            throw new IllegalArgumentException((new StringBuilder()).append("String representing a ").append(typeName).append(" must start with a '{'. string=\"").append(text).append("\".").toString());
        pos++;
        for(; pos < length && chars[pos] <= ' '; pos++);
        do
        {
            // The loop ends at '}' or at the end of the text; the brace itself is checked after
            // the loop.
            if(pos >= length || chars[pos] == '}')
                break;
            for(; pos < length && chars[pos] <= ' '; pos++);
            // A quoted key may contain '=', ',' and doubled quotes; an unquoted key runs up to the
            // next '='.
            if(chars[pos] == '\'')
            {
                // start points just after the opening quote, and the scan stops on the closing
                // quote.
                int start = ++pos;
                boolean escaped = false;
                do
                {
                    if(pos >= length)
                        break;
                    if(chars[pos] == '\'')
                    {
                        // a doubled quote is an escaped quote, a single one closes the label
                        if(pos + 1 >= length || chars[pos + 1] != '\'')
                            break;
                        escaped = true;
                        pos++;
                    }
                    pos++;
                } while(true);
                // Reaching the end without a single closing quote means the label was not closed.
                if(pos == length)
                    throw new IllegalArgumentException((new StringBuilder()).append("Missing single quote after ").append(keyName).append(" . string=\"").append(text).append("\".").toString());
                // Only labels that contained doubled quotes are rewritten; the others are read
                // directly from the buffer.
                if(escaped)
                {
                    keys[pairs] = parseValue(parser, chars, start, unescapeInPlace(chars, start, pos));
                } else
                {
                    keys[pairs] = parseValue(parser, chars, start, pos - start);
                }
                // Any characters between the closing quote and '=' are skipped and ignored.
                for(; pos < length && chars[pos] != '='; pos++);
            } else
            {
                int start = pos;
                for(; pos < length && chars[pos] != '='; pos++);
                // An unquoted key keeps any spaces that come before '=', so "k =v" gives the key
                // "k ".
                keys[pairs] = parseValue(parser, chars, start, pos - start);
            }
            // Reaching the end while looking for '=' means the pair has no value part.
            if(pos == length)
                throw new IllegalArgumentException((new StringBuilder()).append("Missing \"=\" between ").append(keyName).append(" label and ").append(valueName).append(" label. string=\"").append(text).append("\".").toString());
            pos++;
            // Whitespace after '=' is skipped, so "k= v" and "k=v" give the same value.
            for(; pos < length && chars[pos] <= ' '; pos++);
            if(chars[pos] == '\'')
            {
                int start = ++pos;
                boolean escaped = false;
                do
                {
                    if(pos >= length)
                        break;
                    if(chars[pos] == '\'')
                    {
                        if(pos + 1 >= length || chars[pos + 1] != '\'')
                            break;
                        escaped = true;
                        pos++;
                    }
                    pos++;
                } while(true);
                if(pos == length)
                    throw new IllegalArgumentException((new StringBuilder()).append("Missing single quote after ").append(valueName).append(" . string=\"").append(text).append("\".").toString());
                if(escaped)
                {
                    values[pairs] = parseValue(parser, chars, start, unescapeInPlace(chars, start, pos));
                } else
                {
                    values[pairs] = parseValue(parser, chars, start, pos - start);
                }
                // After a quoted value, anything up to the next ',' or '}' is skipped.
                for(; pos < length && chars[pos] != ',' && chars[pos] != '}'; pos++);
            } else
            {
                int start = pos;
                for(; pos < length && chars[pos] != ',' && chars[pos] != '}'; pos++);
                // An unquoted value ends at ',' or '}' and keeps any spaces before them.
                values[pairs] = parseValue(parser, chars, start, pos - start);
            }
            // Text that ends before a ',' or '}' after a value is rejected here.
            if(pos == length)
                throw new IllegalArgumentException((new StringBuilder()).append("Missing \",\" between key-value pairs. string=\"").append(text).append("\".").toString());
            pairs++;
            // Only a comma is consumed; a '}' is left for the loop to see, so it ends there.
            if(chars[pos] == ',')
                pos++;
        } while(true);
        // Anything after the closing brace is not checked.
        if(pos == length || chars[pos] != '}')
            throw new IllegalArgumentException((new StringBuilder()).append("String representing a ").append(typeName).append(" must end with a '}'. string=\"").append(text).append("\".").toString());
        // For example, "{'a=b'=c}" counts two '=' but yields one pair, so both arrays shrink to
        // length 1.
        if(pairs < count)
        {
            keys = Arrays.<Label>copyOf(keys, pairs);
            values = Arrays.<Label>copyOf(values, pairs);
        }
        // Keys and values are matched by index and the arrays always have the same length.
        return merger.merge(keys, values);
    }

    /**
     * count is the number of characters to read from offset, which after unescaping is shorter
     * than the quoted span.
     */
    private static Label parseValue(ValueParser valueparser, char chars[], int offset, int count)
    {
        if(valueparser == null)
            return Label.of(new String(chars, offset, count));
        else
            return valueparser.parse(chars, offset, count);
    }

    // Collapses doubled quotes in place and returns the resulting length.
    private static int unescapeInPlace(char chars[], int start, int end)
    {
        int dst = start;
        // The scan that found this span guarantees that quotes come in pairs, so after copying one
        // quote the next is skipped; for example a''b becomes a'b and the method returns 3.
        for(int src = start; src < end; src++)
        {
            char c = chars[src];
            chars[dst++] = c;
            if(c == '\'')
                src++;
        }

        return dst - start;
    }

    public static final char QUOTE = '\'';
}
