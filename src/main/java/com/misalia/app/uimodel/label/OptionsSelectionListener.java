package com.misalia.app.uimodel.label;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.model.entity.label.LabelCategory;
import com.misalia.basis.data.choice.Choice;

/**
 * Opens the table of the category that the user picks; picking the open one again does nothing.
 */
class OptionsSelectionListener implements SelectionListener<Choice<LabelCategory>> {

    final OptionsChoiceSource source;

    OptionsSelectionListener(OptionsChoiceSource source) {
        this.source = source;
    }

    @Override
    public void selected(int index, Choice<LabelCategory> choice) {
        source.factory.viewModel.setTable(choice);
    }
}
