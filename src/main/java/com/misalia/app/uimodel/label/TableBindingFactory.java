/*
 * Creates a source binding for the table rows, backed by a TableValueSource that reaches the view
 * model through this factory.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class TableBindingFactory implements BindingFactory {
    TableBindingFactory(LabelPatternViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public Binding create(Object context) {
        return new SourceBinding(new TableValueSource(this));
    }

    final LabelPatternViewModel viewModel;
}
