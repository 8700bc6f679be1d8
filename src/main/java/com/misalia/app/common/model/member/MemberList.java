package com.misalia.app.common.model.member;

import com.misalia.app.common.dimension.model.MemberListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members that a member-list rule lists, in order, each at its level.
 */
public final class MemberList {

    private final List<MemberListEntry> members = new ArrayList<MemberListEntry>();

    public MemberList(com.misalia.app.common.dimension.model.MemberList list) {
        for (MemberListItem item : list.getItems()) {
            members.add(new MemberListEntry(item));
        }
    }

    public List<MemberListEntry> getMembers() {
        return Collections.unmodifiableList(members);
    }
}
