/*
 * Button action of ImportAppDefDialog that, when the model allows creation, hides the dialog,
 * resets its model and schedules a CreateAppTask.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.control.AbstractModelAction;
import com.misalia.basis.locale.caption.Localizer;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class DialogCloseAction extends AbstractModelAction {
    DialogCloseAction(ImportAppDefDialog dialog) {
        this.dialog = dialog;
    }

    final ImportAppDefDialog dialog;
    /**
     * Returns whether the model allows creating the application.
     */
    @Override
    public boolean canExecute() {
        return this.dialog.model.canCreate();
    }

    @Override
    public void execute() {
        this.dialog.setVisible(false);
        this.dialog.model.reset();
        // Owner frame and localizer are read now and handed to the task, which runs on the event
        // dispatch thread after the current event has been handled.
        final JFrame frame = this.dialog.getOwnerFrame();
        final Localizer localizer = this.dialog.getLocalizer();
        SwingUtilities.invokeLater(new CreateAppTask(this, frame, localizer));
    }
}
