package com.misalia.app.swing.docdesign;

import com.misalia.app.common.actions.SimpleAction;

class CancelAction extends SimpleAction {

    private boolean cancelled;

    final XmlEditorDialog owner;

    public CancelAction(final XmlEditorDialog owner) {
        this.owner = owner;
    }

    /**
     * The flag is set before hiding, so it is already true when the caller's setVisible returns.
     */
    public void perform() {
        this.cancelled = true;
        // Safely hide...
        this.owner.setVisible(false);
    }

    /**
     * Check for cancellation.
     * @return true if the cancel button was used.
     */
    public boolean isCancelled() {
        return this.cancelled;
    }
}
