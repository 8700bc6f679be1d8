package com.misalia.app.common.binding;

import java.awt.Window;

import com.misalia.app.common.ui.DialogCloser;

/**
 * The action that closes a dialog ({@link DialogCloser}); isPerformed tells whether it closed the
 * dialog.
 */
public class DialogLifecycleListener extends DialogCloser {

    public DialogLifecycleListener(Window window) {
        super(window);
    }

    public boolean isPerformed() {
        return isClosed();
    }

    public void setPerformed(boolean performed) {
        setClosed(performed);
    }
}
