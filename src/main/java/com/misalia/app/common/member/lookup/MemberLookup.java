package com.misalia.app.common.member.lookup;

import com.misalia.app.common.filter.PointOfView;
import com.misalia.app.common.model.member.MemberListBuilder;
import com.misalia.app.common.model.member.MemberScope;
import com.misalia.basis.label.Label;
import com.misalia.core.model.key.ElementKey;

/**
 * Looks up the members of a type that criteria choose, seen from a point of view where the type
 * needs one.
 */
public interface MemberLookup {

    boolean requiresPointOfView(MemberType type);

    MemberListing lookup(MemberType type, MemberCriteria criteria, PointOfView pov, ElementKey anchor,
            LookupOption option);

    /** The lookup that a member list builder does, for the type's dimension. */
    static MemberLookup of(final MemberListBuilder builder) {
        return new MemberLookup() {
            @Override
            public boolean requiresPointOfView(final MemberType type) {
                return builder.requiresPov(type.getDimensionInfo());
            }

            @Override
            public MemberListing lookup(final MemberType type, final MemberCriteria criteria, final PointOfView pov,
                    final ElementKey anchor, final LookupOption option) {
                return MemberListing.of(builder.build(type.getDimensionInfo(),
                        new MemberScope(criteria.getType().getDimensionInfo()), pov,
                        anchor == null ? null : Label.of(anchor.getLabel()), option));
            }
        };
    }
}
