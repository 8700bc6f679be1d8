package com.misalia.app.common.access.tree;

import com.misalia.app.common.dimension.model.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Collects the members that an {@link AccessNode} hands it whose kind is among the given ones.
 */
public final class EntryCollector {

    private final Set<EntryType> types;

    /** The members collected, in the order they were handed over. */
    public final List<Member> entries = new ArrayList<>();

    public EntryCollector(final Set<EntryType> types) {
        this.types = types;
    }

    public void visit(final Member member) {
        if (types.contains(EntryType.of(member.getType()))) {
            entries.add(member);
        }
    }
}
