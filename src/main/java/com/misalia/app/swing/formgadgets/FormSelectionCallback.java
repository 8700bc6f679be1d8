package com.misalia.app.swing.formgadgets;

import com.misalia.app.uimodel.formgadgets.FormBrowserModel;

/**
 * Runs once the form chosen in the form dialog is opened: the dialog's selection is kept, so that
 * the dialog opens on it next time.
 */
final class FormSelectionCallback implements Runnable {

    final ShowFormAction owner;

    private final FormBrowserModel model;

    FormSelectionCallback(ShowFormAction owner, FormBrowserModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        model.persistSelection();
    }
}
