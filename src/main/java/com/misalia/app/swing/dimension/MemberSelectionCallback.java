package com.misalia.app.swing.dimension;

import com.misalia.app.domain.query.members.MemberItem;
import com.misalia.core.runtime.dimension.Axis;
import com.misalia.core.runtime.dimension.DimensionSelection;
import com.misalia.core.runtime.dimension.MemberSet;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.basis.model.ref.MemberRef;
import com.misalia.core.model.ref.DimensionRef;
import com.misalia.core.model.ref.LocalizedName;

/**
 * Callback object for use with a dimension launcher.
 */
class MemberSelectionCallback implements DimensionCallback {

    final MemberSelectorLauncher owner;

    /**
     * Setting accepted is what makes the owner's launch return true. The other three fields
     * receive the selection as passed in.
     */
    MemberSelectionCallback(final MemberSelectorLauncher owner) {
        this.owner = owner;
    }

    @Override
    public void onDimensionSelected(DimensionSelection newItem, Axis axis, MemberSet<MemberItem> initialSelection) {
        this.owner.accepted = true;
        this.owner.selectedDimension = newItem;
        this.owner.selectedAxis = axis;
        this.owner.selectedMembers = initialSelection;
    }

    /**
     * The new item table dialog's answer: the label is the chosen member, the name the axis, and
     * the owner chosen among the suggestions their member set.
     */
    @Override
    public void onDimensionSelected(MemberRef dimension, LocalizedName context,
                                    DimensionRef<DimensionDefinition> parentDimension) {
        onDimensionSelected(DimensionSelection.of(dimension), Axis.named(context), (MemberSet<MemberItem>) parentDimension);
    }
}
