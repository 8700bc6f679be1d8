/*
 * Tests a member against a pattern applied to one of its texts: the label when the normalized key
 * is #LABEL, otherwise the member's formatted output for that key.
 */
package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.CodePattern;

public final class LabelMatcher {

    // *** Constructors ***

    public LabelMatcher(String keyName, String text) {
        key = Label.normalize(keyName);
        isLabelKey = LABEL_KEY.equals(key);
        matcher = CodePattern.compile(Label.normalize(text));
    }

    public boolean matches(Member member) {
        // An empty key accepts every member, whatever the pattern.
        if (Charsets.isEmpty(key)) return true;
        String memberString = isLabelKey
            ? Charsets.asNonNullString(member.label().toString())
            : Charsets.asNonNullString(member.format(key));
        return matcher.matches(memberString);
    }

    // *** Private members ***

    private final String key;
    private final boolean isLabelKey;
    private final CodePattern matcher;

    private static final String LABEL_KEY = "#LABEL";
}
