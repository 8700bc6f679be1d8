package com.misalia.app.common.memberset;


import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * A collection of label, member-set pairs, not imbued with any particular
 * notion of order.
 */
public interface MemberMap extends Serializable {
    Set<Label> labels();

    com.misalia.app.common.dimension.model.MemberSet select(Label label, DimensionResolver dimensionResolver);

    MemberSet memberSetFor(DimensionResolver cube);

    MemberSetSelector memberFor(Label label);

    /**
     * The AbstractMemberMap operations memberFor, merge and restrictTo read only this map, so it
     * must hold every label-selector entry.
     */
    Map<Label, MemberSetSelector> asMap();

    /**
     * Merges this member map with another member map, returning a new member
     * map. If there is a member-selector entry with the same label, the
     * selector from {@code other} takes precedence and is used in the
     * resulting member-map.
     *
     * @param other
     *            member-map to merge this with
     * @return new member map, result of merge
     */
    MemberMap merge(MemberMap other);

    /**
     * In AbstractMemberMap this returns a new map keeping only entries whose label is in the set.
     * This map is left as it was.
     */
    MemberMap restrictTo(Set<Label> freeDimensions);
}
