/*
 * Creates the source binding of a LabelPatternEditor's pattern table. Each create call wraps a new
 * LabelPatternRowSource that reaches the editor through owner.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class LabelPatternProvider implements BindingFactory {

    final LabelPatternEditor owner;

    LabelPatternProvider(LabelPatternEditor owner) {

        this.owner = owner;
    }

    public Binding create(Object model) {

        return new SourceBinding(new LabelPatternRowSource(this));
    }
}
