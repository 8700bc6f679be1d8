/*
 * Builds the model for the form properties table. Each create call returns a new
 * DefaultTableSource over a fresh FormDetailsSource and ignores the key.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.model.DefaultTableSource;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.gui.support.model.UiModel;

class FormDetailsFactory implements ModelFactory {
    final FormPropertiesModel owner;

    FormDetailsFactory(FormPropertiesModel owner) {
        this.owner = owner;
    }

    @Override
    public UiModel create(Object key) {
        return new DefaultTableSource(new FormDetailsSource(this));
    }
}
