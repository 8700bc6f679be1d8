package com.misalia.app.common.data.meta;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.basis.label.Label;

/**
 * A dimension of the application as the layout panel's dimension table lists it
 * ({@code dimension.model.Dimension2} is one): the column preferences name it by its label.
 */
public interface Dimension extends DimensionDefinition {

    /** The dimension's label, which the column preferences are kept under. */
    default Label getId() {
        return label();
    }

    /** The dimension's member list under the reference's label; null where it has none. */
    default com.misalia.app.common.dimension.model.MemberFactory findMember(com.misalia.basis.core.members.MemberRef list) {
        return null;
    }
}
