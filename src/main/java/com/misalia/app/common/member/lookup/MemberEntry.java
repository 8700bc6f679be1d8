package com.misalia.app.common.member.lookup;

import java.util.Locale;

/**
 * A line of a member list: the member's depth, name and caption.
 */
public interface MemberEntry {

    int getDepth();

    String getName();

    /** The caption; null for none. */
    Caption getLabel();

    /** A member's caption in the languages it has. */
    interface Caption {
        String format(Locale locale);
    }
}
