package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.base.model.value.DomainValue;

/**
 * Takes the value chosen in the value list as the current parameter's value.
 */
class ParameterValueListener implements SelectionListener<DomainValue> {

    final ParameterItemsSource owner;

    ParameterValueListener(ParameterItemsSource owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, DomainValue value) {
        owner.owner.owner.setCurrentValue(value);
    }
}
