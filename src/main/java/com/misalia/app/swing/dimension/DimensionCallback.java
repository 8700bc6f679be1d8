package com.misalia.app.swing.dimension;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.core.model.ref.DimensionRef;
import com.misalia.core.model.ref.LocalizedName;
import com.misalia.basis.model.ref.MemberRef;
import com.misalia.app.domain.query.members.MemberItem;
import com.misalia.core.runtime.dimension.Axis;
import com.misalia.core.runtime.dimension.DimensionSelection;
import com.misalia.core.runtime.dimension.MemberSet;

public interface DimensionCallback {
    /**
     * Called from NewItemTableModel.submit with the label as a MemberRef, the name in the current
     * language, and the chosen owner dimension.
     */
    public abstract void onDimensionSelected(MemberRef dimension,
                                             LocalizedName context,
                                             DimensionRef<DimensionDefinition> parentDimension);

    /**
     * Called by a member selector's callback with the chosen member, the axis it is laid out on
     * and the member set chosen among the suggestions.
     */
    void onDimensionSelected(DimensionSelection selection, Axis axis, MemberSet<MemberItem> members);
}
