/*
 * Computed property whose value is the settings' current selection identifier, or null when the
 * presenter has no settings.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ComputedValueProperty;

class SelectedItemProperty extends ComputedValueProperty
{

    SelectedItemProperty(DesignSelectionModel _presenter)
    {
        presenter = _presenter;
    }

    @Override
    public Object getValue()
    {
        return presenter.getDesignSelection();
    }

    final DesignSelectionModel presenter;
}
