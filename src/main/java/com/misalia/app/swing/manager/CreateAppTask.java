package com.misalia.app.swing.manager;

import com.misalia.basis.locale.caption.Localizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Creates the application that the new application dialog describes. It runs on the event thread
 * after the dialog has closed: the model builds the task of the chosen creation method (from
 * scratch, from a definition file, from a backup) and the task runs. A failure is shown on the
 * frame under the dialog's title, in the user's language.
 */
final class CreateAppTask implements Runnable {

    final DialogCloseAction owner;
    private final JFrame frame;
    private final Localizer localizer;

    CreateAppTask(DialogCloseAction owner, JFrame frame, Localizer localizer) {
        this.owner = owner;
        this.frame = frame;
        this.localizer = localizer;
    }

    @Override
    public void run() {
        try {
            this.owner.dialog.model.createTask().execute();
        } catch (RuntimeException e) {
            String title = this.localizer.getCaptions(Captions.class).getText("dialog.title.new.app");
            JOptionPane.showMessageDialog(this.frame, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
        }
    }
}
