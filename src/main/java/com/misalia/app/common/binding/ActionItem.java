package com.misalia.app.common.binding;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.mlgadgets.Gadget;

/**
 * An action that a button of a browser panel runs (its parameter buttons): the subclass does the
 * work, which runs only while the action is enabled. It shows no items and holds no value.
 */
public abstract class ActionItem implements Gadget {

    protected ActionItem() {
    }

    /** Whether the action may run now; true unless the subclass says otherwise. */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        perform();
    }

    @Override
    public void perform() {
        if (isEnabled()) {
            performAction();
        }
    }

    /** The work of the action. */
    protected abstract void performAction();

    @Override
    public ItemBinding getSource() {
        return null;
    }

    @Override
    public boolean hasValue() {
        return false;
    }

    @Override
    public ObservableTreeModel getValue() {
        return null;
    }
}
