/*
 * Builds the label-column field list for a FieldMappingModel, which passes this factory to its
 * ModelCache as the key for that list.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.form.FormModel;

class TableListFactory implements ModelFactory {
    final FieldMappingModel owner;

    TableListFactory(FieldMappingModel owner) {
        this.owner = owner;
    }

    @Override
    public FormModel create(Object parent) {
        // Each call wraps a fresh TableListSource, which reaches the owner through this factory.
        return new ListSourceModel(new TableListSource(this));
    }
}
