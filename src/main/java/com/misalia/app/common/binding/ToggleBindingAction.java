package com.misalia.app.common.binding;

import java.awt.Component;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A menu's check item over a flag of a window's model (such as a severity filter): the item shows
 * the flag and choosing it sets the flag.
 */
public class ToggleBindingAction implements BooleanBinding {

    private final BooleanBinding flag;

    /**
     * @param owner the window whose menu holds the item
     * @param flag the flag the item shows and sets
     */
    public ToggleBindingAction(Component owner, BooleanBinding flag) {
        this.flag = flag;
    }

    @Override
    public boolean get() {
        return flag.get();
    }

    @Override
    public void set(boolean value) {
        flag.set(value);
    }

    @Override
    public boolean isAvailable() {
        return flag.isAvailable();
    }
}
