package com.misalia.app.common.data;

import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.app.common.memberset.DimensionSpec;
import com.misalia.app.common.memberset.MemberMap;
import com.misalia.basis.label.Label;

import java.util.Collections;

/**
 * The members that a product of axes covers, dimension by dimension.
 */
public final class Factor {

    /** No dimension: the factor that combines with any other into that other. */
    public static final Factor BASE = new Factor(DimensionSpec.of(Collections.<Label, MemberSetSelector>emptyMap()));

    private final MemberMap members;

    private Factor(MemberMap members) {
        this.members = members;
    }

    public static Factor of(MemberMap members) {
        return new Factor(members);
    }

    /** The product with the other factor's dimensions; where both name a dimension, the other's members stand. */
    public Factor combine(Factor other) {
        return new Factor(members.merge(other.members));
    }

    /** The members of each dimension. */
    public MemberMap value() {
        return members;
    }
}
