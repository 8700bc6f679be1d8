package com.misalia.app.common.binding;

import com.misalia.app.common.model.ChoiceList;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.ui.SelectableListDecorator;

/**
 * A combo box's model over a list of choices: it shows the list's choices and selection, and is
 * enabled while its model is (a subclass adds its own conditions).
 */
public class ComboChoiceModel<T> extends SelectableListDecorator<T> implements ChoiceModel<T> {

    private final BindingModel parent;

    public ComboChoiceModel(BindingModel parent, ChoiceList<T> choices) {
        super(choices);
        this.parent = parent;
    }

    public boolean isEnabled() {
        return parent.isEnabled();
    }
}
