/*
 * Exposes the active flag of the current design settings as a boolean property: reads go through
 * the presenter's isReady, writes set the flag on the settings, and the property is enabled only
 * when settings exist and report the flag as changeable.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.model.PresentationModel;

class ActiveProperty extends BooleanProperty
{

    public ActiveProperty(DesignSelectionModel _presenter, PresentationModel parent)
    {
        super(parent);
        presenter = _presenter;
    }

    public boolean isSelected()
    {
        return presenter.isReady();
    }

    public void setSelected(boolean value)
    {
        presenter.getContent().setActive(value);
    }

    @Override
    public boolean isEnabled()
    {
        if(presenter.getContent() == null)
            return false;
        else
            return presenter.getContent().isActiveEnabled();
    }

    final DesignSelectionModel presenter;
}
