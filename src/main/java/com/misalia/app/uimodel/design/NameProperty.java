/*
 * String property over the name of the current design settings. Reads give null when no settings
 * exist, and writes go straight to the settings, including the untyped setValue, which casts its
 * argument to String.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.AbstractValueProperty;
import com.misalia.app.common.model.PresentationModel;

class NameProperty extends AbstractValueProperty<String>
{

    public NameProperty(DesignSelectionModel _presenter, PresentationModel parent)
    {
        super(parent);
        presenter = _presenter;
    }

    public String getName()
    {
        if(presenter.getContent() == null)
            return null;
        else
            return presenter.getContent().getName();
    }

    public void setName(String name)
    {
        presenter.getContent().setName(name);
    }

    public void setValue(Object obj)
    {
        setName((String)obj);
    }

    @Override
    public Object getValue()
    {
        return getName();
    }

    final DesignSelectionModel presenter;
}
