package com.misalia.app.common.olap.meta;

import com.misalia.basis.label.Labeled;

import java.util.Set;

/**
 * A member of a dimension as the document-spec editor's member table lists it
 * ({@code dimension.model.Member} is one).
 */
public interface AxisMember extends Labeled {

    Set<MemberFlag> getFlags();
}
