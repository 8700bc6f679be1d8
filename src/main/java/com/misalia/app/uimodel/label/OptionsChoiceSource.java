/*
 * Builds a ChoiceListModel over the view model's current options, reached through the factory,
 * with the first option preselected and selection changes going to an OptionsSelectionListener
 * bound to this source.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.ui.ChoiceListSource;
import com.misalia.app.model.entity.label.LabelCategory;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.util.collections.CollectionUtils;

import javax.swing.ListModel;

/**
 * Category choices, keyed on the options list so that reloading rebuilds them.
 */
class OptionsChoiceSource implements ChoiceListSource {

    OptionsChoiceSource(OptionsBindingFactory factory) {
        this.factory = factory;
    }

    /**
     * Before loadOptions runs this is the shared empty list, so the key stays the same until a
     * load assigns a new list.
     */
    public Object getKey() {
        return factory.viewModel.getOptions();
    }

    public ListModel createModel() {
        // The first option starts out selected.
        Choice<LabelCategory> selected = CollectionUtils.first(factory.viewModel.getOptions());

        return new ChoiceListModel
        (factory.viewModel
                , factory.viewModel.getOptions()
                , selected
                , new OptionsSelectionListener(this)
        );
    }

    final OptionsBindingFactory factory;
}
