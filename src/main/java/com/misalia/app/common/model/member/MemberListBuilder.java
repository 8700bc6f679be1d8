package com.misalia.app.common.model.member;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.model.ref.PovMember;

/**
 * Lists the members of a dimension by a member-list rule, as the "show member list" dialogs ask
 * for them.
 */
public interface MemberListBuilder {

    /** Whether the list starts from the member of the dimension that a point of view gives. */
    boolean requiresPov(DimensionInfo dimension);

    /**
     * The members of the dimension within the scope, in the point of view (null for none), for
     * the participant member and under the peg-member option (null for the rule's own).
     */
    MemberList build(DimensionInfo dimension, MemberScope scope, PointOfView pov, PovMember participant,
            MemberOption option);
}
