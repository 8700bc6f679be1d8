/*
 * Wraps each entry of a MemberList, in list order, as a MemberEntry whose depth, name and caption
 * are read from that entry at each call.
 */
package com.misalia.app.common.member.lookup;

import com.misalia.app.common.model.member.MemberList;
import com.misalia.app.common.model.member.MemberListEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The members that a lookup listed, one line each.
 */
public interface MemberListing {

    List<MemberEntry> getEntries();

    /** The lines of a member list that a {@link com.misalia.app.common.model.member.MemberListBuilder} built. */
    static MemberListing of(final MemberList list) {
        final List<MemberEntry> entries = new ArrayList<MemberEntry>();
        for (final MemberListEntry entry : list.getMembers()) {
            entries.add(new MemberEntry() {
                @Override
                public int getDepth() {
                    return entry.getLevel();
                }

                @Override
                public String getName() {
                    return entry.getName();
                }

                @Override
                public Caption getLabel() {
                    // A null caption gives a null Caption; otherwise each format call reads the
                    // entry's caption again and returns its text for the locale.
                    return entry.getCaption() == null ? null : locale -> entry.getCaption().getText(locale);
                }
            });
        }
        // The entries are wrapped once, when of runs, and every getEntries call returns that same
        // list.
        return () -> entries;
    }
}
