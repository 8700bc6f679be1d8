package com.misalia.app.domain.model.node;

import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * What an editor's dimension dialog shows: the model item that its entries come from, the item's
 * label, the selection made in it and the options of the dialog.
 */
public final class DimensionDialog implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The model item whose entries the dialog lists. */
    public final ModelNode entries;

    /** The label of the model item. */
    public final Label label;

    /** The selection made in the dialog; null for none. */
    public final Object selection;

    private final Object options;

    public DimensionDialog(ModelNode entries, Label label, Object selection, Object options) {
        this.entries = entries;
        this.label = label;
        this.selection = selection;
        this.options = options;
    }

    /** The options of the dialog; null for none. */
    public Object getOptions() {
        return options;
    }
}
