package com.misalia.app.swing.formgadgets;

import com.misalia.app.uimodel.formgadgets.FormGadgetModel;

/**
 * Runnable that calls {@link FormGadgetModel#saveSelection()} on the form model.
 */
class RefreshFormRunnable implements Runnable {

    /**
     * Only this field is used; run() saves the selection held by this model.
     */
    final FormGadgetModel form;
    final SelectFormAction owner;

    /**
     * @param owner The action that created this runnable.
     * @param form The form model.
     */
    RefreshFormRunnable(SelectFormAction owner, FormGadgetModel form) {
        super();
        this.owner = owner;
        this.form = form;
    }

    @Override
    public void run() {
        // Saves the selection of the model created for the dialog, not of any later one.
        form.saveSelection();
    }
}
