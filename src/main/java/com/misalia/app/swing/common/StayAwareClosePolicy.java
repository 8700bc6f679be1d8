/*
 * A close action for a MessageDialog that is enabled only while the base action is enabled and the
 * dialog's stayWhenFinished flag is true.
 */
package com.misalia.app.swing.common;

import java.awt.Window;

import com.misalia.app.common.binding.ActionAdapter;

class StayAwareClosePolicy extends ActionAdapter {
    final MessageDialog dialog;

    StayAwareClosePolicy(MessageDialog dialog, Window window) {
        super(window);
        this.dialog = dialog;
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled() && dialog.stayWhenFinished;
    }

}
