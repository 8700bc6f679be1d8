package com.misalia.app.swing.dimension;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.core.model.ref.DimensionRef;
import com.misalia.core.model.ref.LocalizedName;
import com.misalia.basis.model.ref.MemberRef;

public interface DimensionCallback {
    /**
     * Called from NewItemTableModel.submit with the label as a MemberRef, the name in the current
     * language, and the chosen owner dimension.
     */
    public abstract void onDimensionSelected(MemberRef dimension,
                                             LocalizedName context,
                                             DimensionRef<DimensionDefinition> parentDimension);
}
