/*
 * Creates the table binding for the label model; each create call builds a new ProvidedTableSource
 * whose LabelSource reaches the model through this factory's owner field.
 */
package com.misalia.app.uimodel.labels;

import com.misalia.app.common.binding.ProvidedTableSource;
import com.misalia.app.common.binding.SourceFactory;
import com.misalia.framework.binding.model.BindingModel;

class LabelFactory implements SourceFactory {

    final LabelModel owner;

    LabelFactory(LabelModel model) { owner = model; }

    @Override
    public BindingModel create(Object owner) { return new ProvidedTableSource(new LabelSource(this)); }
}
