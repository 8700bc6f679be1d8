/*
 * Marks the dialog cancelled and hides its owner; callers read the flag through isCancelled
 * afterwards.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.model.ActionBase;

class CancelAction2 extends ActionBase {
    final DocumentDesignDialog owner;
    private boolean cancelled;

    public CancelAction2(DocumentDesignDialog x) {
        owner = x;
    }

    @Override
    public boolean allowClose() {
        return true;
    }

    @Override
    public void perform() {
        // The flag is set before hiding and is never reset, so it stays true.
        cancelled = true;
        owner.setVisible(false);
    }

    public boolean isCancelled() {
        return cancelled;
    }

}
