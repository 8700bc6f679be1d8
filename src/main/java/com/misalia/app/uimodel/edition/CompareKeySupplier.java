/*
 * Supplies the storage key of the comparative participants form with the same pairState
 * combination as the primary form's supplier: the current application model, the window selected
 * in the participant label and the supplier's value, all read on each get.
 */
package com.misalia.app.uimodel.edition;

import com.misalia.basis.util.codec.Supplier;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.FormModel;

class CompareKeySupplier implements ModelScope<Object> {
    final ApplicationModel hostScreen;
    final Supplier keyRequest;
    final EditionModel owner;

    CompareKeySupplier(EditionModel editionModel, ApplicationModel applicationModel, Supplier supplier) {
        this.owner = editionModel;
        this.hostScreen = applicationModel;
        this.keyRequest = supplier;
    }

    @Override
    public Object get() {
        return FormModel.pairState(this.hostScreen.getCurrentAppModel(), this.owner.participantLabel.getSelectedItem(), this.keyRequest.get());
    }
}
