package com.misalia.app.common.model;

import com.misalia.app.common.list.UiModel;

/**
 * A flag of a settings model that may be changed while the model is editable and
 * {@link #isChangeAllowed()} holds; a subclass stores a change in {@link #setFlag(boolean)}.
 */
public abstract class SettingsToggle extends ToggleModel {

    protected SettingsToggle(UiModel owner) {
        super(owner);
    }

    /** Whether the flag may be changed now, besides the model being editable; true by default. */
    public boolean isChangeAllowed() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable() && isChangeAllowed();
    }

    /** Stores a changed flag. */
    public abstract void setFlag(boolean flag);

    @Override
    public void storeSelected(boolean selected) {
        setFlag(selected);
    }
}
