/*
 * Display state and properties of one member. The with-methods each return a MemberView that
 * carries the given expanded, visible or member-type value.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.basis.label.Label;

/**
 * Information of a member.
 */
public interface MemberView {
    boolean isExpanded();

    boolean isVisible();

    MemberType getMemberType();

    DimensionType getInfo();

    boolean isSelectable();

    SummaryType getTypeInfo();

    boolean isChanged();

    /**
     * Takes a label ID and gives its substitute, in the same way as LabelResolver.resolveLabel.
     */
    Label resolveLabel(Label labelId);

    String translate(String label);

    MemberView withExpanded(boolean expanded);

    MemberView withVisible(boolean visible);

    MemberView withMemberType(MemberType storeRestricted);

}
