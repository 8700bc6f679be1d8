package com.misalia.core.util.text;

import com.misalia.basis.model.dimension.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists of dimension members.
 */
public final class MemberLists {

    private MemberLists() {
    }

    /**
     * The items of a choice list as members, in the same order, so that a position in the one is
     * the position in the other.
     */
    public static List<Member> fromItems(final List<?> items) {
        final List<Member> members = new ArrayList<>(items.size());
        for (final Object item : items) {
            members.add((Member) item);
        }
        return Collections.unmodifiableList(members);
    }
}
