/*
 * Creates a choice list binding over the view model's label categories whenever create is called;
 * the context argument is not used.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ChoiceListBinding;

class OptionsBindingFactory implements BindingFactory {
    OptionsBindingFactory(LabelPatternViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public Binding create(Object context) {
        return new ChoiceListBinding(new OptionsChoiceSource(this));
    }

    final LabelPatternViewModel viewModel;
}
