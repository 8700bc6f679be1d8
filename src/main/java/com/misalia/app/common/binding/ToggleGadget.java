package com.misalia.app.common.binding;

import com.misalia.app.common.ui.FormGadgetBase;

/**
 * A flag of a form gadget that a toggle shows (MFA enabled): the subclass holds the on state
 * (isOn/setEnabled) and says when the gadget lets it change (isModelEnabled).
 */
public abstract class ToggleGadget implements ToggleState {

    private final FormGadgetBase gadget;

    protected ToggleGadget(FormGadgetBase gadget) {
        this.gadget = gadget;
    }

    protected final FormGadgetBase getGadget() {
        return gadget;
    }

    @Override
    public abstract boolean isOn();

    /** Stores the on state. */
    public abstract void setEnabled(boolean on);

    public boolean isModelEnabled() {
        return null == gadget || gadget.isEditable();
    }

    @Override
    public boolean get() {
        return isOn();
    }

    @Override
    public void set(boolean value) {
        setEnabled(value);
    }

    @Override
    public boolean isAvailable() {
        return isModelEnabled();
    }
}
