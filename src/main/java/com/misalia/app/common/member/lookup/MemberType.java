package com.misalia.app.common.member.lookup;

import com.misalia.app.common.model.member.DimensionInfo;
import com.misalia.basis.label.Label;

/**
 * The kind of members a member list is looked up for: a dimension, by its name.
 */
public interface MemberType {

    Label getName();

    /** The dimension whose members these are. */
    DimensionInfo getDimensionInfo();
}
