package com.misalia.app.swing.docdesign;

import com.misalia.app.common.framework.SimpleAction;

class OkAction extends SimpleAction {

    private boolean confirmed;

    final XmlEditorDialog owner;

    public OkAction(final XmlEditorDialog owner) {
        this.owner = owner;
    }

    /**
     * Disabled for read-only text, so only cancel can close the dialog through an action.
     */
    @Override
    public boolean isActionEnabled() {
        // Only off if user cannot change the text
        return this.owner.editable;
    }

    /**
     * The flag is set before hiding, so it is already true when the caller's setVisible returns.
     */
    public void perform() {
        this.confirmed = true;

        // Safely hide...
        this.owner.setVisible(false);
    }

    /**
     * Check for confirmation.
     * @return true if the OK button was used.
     */
    public boolean isConfirmed() {
        return this.confirmed;
    }

};
