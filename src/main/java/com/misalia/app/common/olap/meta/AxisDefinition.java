package com.misalia.app.common.olap.meta;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.List;

/**
 * A dimension as the document-spec editor's member table reads it ({@code dimension.model.Dimension2}
 * is one): its members, a member by label, and its member lists.
 */
public interface AxisDefinition<M extends AxisMember> extends Labeled {

    List<M> getMembers();

    M findMember(Label label);

    /** The dimension's member lists, each known by its label. */
    List<? extends Labeled> getMemberLists();
}
