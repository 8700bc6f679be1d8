/*
 * Supplies the storage key of the primary participants form. On every get, FormModel.pairState
 * combines the host's current application model, the window selected in the participant label and
 * the value of the given supplier.
 */
package com.misalia.app.uimodel.edition;

import com.misalia.basis.util.codec.Supplier;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.FormModel;

class BrowserKeySupplier implements ModelScope<Object> {
    final ApplicationModel hostScreen;
    final Supplier keyRequest;
    final EditionModel owner;

    BrowserKeySupplier(EditionModel editionModel, ApplicationModel applicationModel, Supplier supplier) {
        this.owner = editionModel;
        this.hostScreen = applicationModel;
        this.keyRequest = supplier;
    }

    @Override
    public Object get() {
        // Nothing is cached, so the key follows the current application and selection.
        return FormModel.pairState(this.hostScreen.getCurrentAppModel(), this.owner.participantLabel.getSelectedItem(), this.keyRequest.get());
    }
}
