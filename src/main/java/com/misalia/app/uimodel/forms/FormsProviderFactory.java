/*
 * Builds the model for the forms list. Each create call returns a new DefaultListSource over a
 * fresh FormsListSource and ignores the key.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.model.DefaultListSource;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.gui.support.model.UiModel;

class FormsProviderFactory implements ModelFactory {
    final FormsUiModel owner;

    FormsProviderFactory(FormsUiModel owner) {
        this.owner = owner;
    }

    @Override
    public UiModel create(Object key) {
        return new DefaultListSource(new FormsListSource(this));
    }
}
