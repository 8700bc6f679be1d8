package com.misalia.app.common.actions;

import com.misalia.app.common.uimodel.ModelBase;

/**
 * The model of a dialog that edits no values of its own (a viewer): it only gives the dialog's
 * buttons and bindings a model to belong to.
 */
public class DialogOptions extends ModelBase {

    public DialogOptions() {
        super();
    }
}
