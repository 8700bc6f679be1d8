package com.misalia.basis.util.lang;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A code pattern in which '*' stands for any run of characters and '?' for one character. A
 * match is replaced by a target in which each '*' and '?' takes, in order, the text its
 * counterpart matched.
 */
public final class CodePattern {

    private final Pattern pattern;

    private CodePattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public static CodePattern compile(String code) {
        StringBuilder regex = new StringBuilder();
        StringBuilder literal = new StringBuilder();
        for (char ch : code.toCharArray()) {
            if (ch == '*' || ch == '?') {
                if (literal.length() > 0) {
                    regex.append(Pattern.quote(literal.toString()));
                    literal.setLength(0);
                }
                regex.append(ch == '*' ? "(.*?)" : "(.)");
            } else {
                literal.append(ch);
            }
        }
        if (literal.length() > 0) {
            regex.append(Pattern.quote(literal.toString()));
        }
        return new CodePattern(Pattern.compile(regex.toString(), Pattern.DOTALL));
    }

    /** True when the whole source matches the pattern. */
    public boolean matches(String source) {
        return pattern.matcher(source).matches();
    }

    /** The target with the matched parts put in; null when the source does not match. */
    public String replace(String source, String target) {
        Matcher matcher = pattern.matcher(source);
        if (!matcher.matches()) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int group = 1;
        for (char ch : target.toCharArray()) {
            if ((ch == '*' || ch == '?') && group <= matcher.groupCount()) {
                result.append(matcher.group(group++));
            } else {
                result.append(ch);
            }
        }
        return result.toString();
    }
}
