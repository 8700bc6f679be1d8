package com.misalia.app.common.model.member;

import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.basis.label.LocalizedString;

/**
 * A member as a member list lists it: its level below the list's first members, its label and its
 * name.
 */
public final class MemberListEntry {

    private final MemberListItem item;

    MemberListEntry(MemberListItem item) {
        this.item = item;
    }

    public int getLevel() {
        return item.getApparentDepth();
    }

    /** The member's label. */
    public String getName() {
        return String.valueOf(item.getMember().label());
    }

    /** The member's name in its languages, or null. */
    public LocalizedString getCaption() {
        return item.getMember().getName();
    }
}
