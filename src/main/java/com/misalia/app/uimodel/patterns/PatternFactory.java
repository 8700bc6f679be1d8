/*
 * Creates the pattern table binding: each create call builds a new ProvidedTableSource over a
 * PatternSource that reaches the model through this factory.
 */
package com.misalia.app.uimodel.patterns;

import com.misalia.app.common.binding.SourceFactory;
import com.misalia.app.common.binding.ProvidedTableSource;
import com.misalia.framework.binding.model.BindingModel;

class PatternFactory implements SourceFactory{

    final PatternModel owner;

    PatternFactory(PatternModel model) { owner = model; }

    @Override
    public BindingModel create(Object owner) {
        return new ProvidedTableSource(new PatternSource(this));
    }
}
