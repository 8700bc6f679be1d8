/*
 * Button action that runs a form command and then, in onFinished, hides the PublishDialog it was
 * given, which ends the blocking setVisible call that opened that modal dialog.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FormCommand;

import javax.swing.JFrame;

class HideDialogAction extends ButtonAction {
    final PublishDialog dialog;

    HideDialogAction(PublishDialog dialog, JFrame frame, AppContext appContext, FormCommand command) {
        super(frame, appContext, command);
        this.dialog = dialog;
    }

    public void onFinished() {
        dialog.setVisible(false);
    }
}
