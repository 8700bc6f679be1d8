/*
 * Binding factory for PatternModel. Each call returns a new SourceBinding around a new
 * PatternBinding, ignoring the source argument.
 */
package com.misalia.app.uimodel.pattern;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class PatternSource implements BindingFactory {

    final PatternModel owner;

    PatternSource(final PatternModel owner) {
        this.owner = owner;
    }

    public Binding createBinding(final Object source) {
        return new SourceBinding(new PatternBinding(this));
    }
}
