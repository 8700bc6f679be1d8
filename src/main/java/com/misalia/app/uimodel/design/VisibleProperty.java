/*
 * Exposes the visible flag of the current design settings as a boolean property: reads go through
 * the presenter's isEditable, writes set the flag on the settings, and the property is enabled
 * only when settings exist and report visibility as changeable.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.model.PresentationModel;

class VisibleProperty extends BooleanProperty
{

    public VisibleProperty(DesignSelectionModel _presenter, PresentationModel parent)
    {
        super(parent);
        presenter = _presenter;
    }

    public boolean isSelected()
    {
        return presenter.isEditable();
    }

    public void setSelected(boolean value)
    {
        presenter.getContent().setVisible(value);
    }

    @Override
    public boolean isEnabled()
    {
        if(presenter.getContent() == null)
            return false;
        else
            return presenter.getContent().isVisibleEnabled();
    }

    final DesignSelectionModel presenter;
}
