package com.misalia.app.common.binding;

import javax.swing.JFrame;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.mlgadgets.Gadget;
import com.misalia.app.common.ui.FrameAction;
import com.misalia.framework.ui.action.ActionSource;

/**
 * A {@link FrameAction} of the browser: runs another action for the window, with the window's wait
 * cursor, and is enabled while that action is. It shows no items and holds no value.
 */
public class FrameGadget extends FrameAction implements Gadget {

    public FrameGadget(JFrame frame, ActionSource action) {
        super(frame, action);
    }

    @Override
    public void perform() {
        super.perform();
    }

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
