package com.misalia.app.common.sets;

import com.misalia.app.common.dimension.values.DimensionSelection;
import com.misalia.basis.label.Label;

/**
 * What the user chose in a dimension dialog: the key of the member chosen and the selection of
 * members that the dialog's member table edits.
 */
public class DimensionSet {

    private Label currentKey;

    private DimensionSelection selection;

    public DimensionSet(Label currentKey, DimensionSelection selection) {
        this.currentKey = currentKey;
        this.selection = selection;
    }

    /** The label of the member chosen; null for none. */
    public Label getCurrentKey() {
        return currentKey;
    }

    public void setCurrentKey(Label currentKey) {
        this.currentKey = currentKey;
    }

    /** The members chosen in the member table. */
    public DimensionSelection getSelection() {
        return selection;
    }

    public void setSelection(DimensionSelection selection) {
        this.selection = selection;
    }
}
