/*
 * Closes the dialog held by its DismissListener. A visible dialog stays open when the stored stay
 * preference is true; otherwise it is hidden if visible and then disposed.
 */
package com.misalia.app.swing.common;

class DialogDismisser implements Runnable {
    final DismissListener owner;

    DialogDismisser(DismissListener opener) {
        this.owner = opener;
    }

    @Override
    public void run() {
        boolean stays = owner.dialog.loadStayPreference();
        if (stays && owner.dialog.isVisible()) {
            return;
        }
        if (owner.dialog.isVisible()) {
            owner.dialog.setVisible(false);
        }
        // A dialog that is already hidden is disposed even when the preference is true.
        owner.dialog.dispose();
    }
}
