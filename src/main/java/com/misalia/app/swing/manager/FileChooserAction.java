/*
 * Select button action of ImportAppDefDialog: enabled while its option value is selected, it opens
 * the dialog's file chooser with the caption key and filter given at construction, stores the
 * chosen file in the dialog's model and then queues a FileChosenTask. ImportAppDefDialog creates
 * one instance for definition files and one for backup files.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.control.AbstractModelAction;
import com.misalia.app.common.control.OptionValue;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

final class FileChooserAction extends AbstractModelAction {

    final ImportAppDefDialog dialog;
    private final String titleKey;
    private final FileFilter fileFilter;
    private final OptionValue enabledCheck;

    FileChooserAction(ImportAppDefDialog dialog, String titleKey, FileFilter fileFilter, OptionValue enabledCheck) {
        this.dialog = dialog;
        this.titleKey = titleKey;
        this.fileFilter = fileFilter;
        this.enabledCheck = enabledCheck;
    }

    /**
     * Returns whether the option is selected.
     */
    @Override
    public boolean canExecute() {
        return this.enabledCheck.isSelected();
    }

    public void execute() {
        // The chooser may carry settings from other uses, so title, button, mode, filter and
        // selection are all reset here.
        JFileChooser chooser
                = this.dialog.fileChooserHolder.get();
        chooser.setDialogTitle(this.dialog.captions.getText(this.titleKey));
        chooser.setApproveButtonText(this.dialog.captions.getText("button.select"));
        chooser.setApproveButtonMnemonic(this.dialog.captions.getMnemonic("button.select"));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setFileFilter(this.fileFilter);
        // Preselects the model's current file so reopening starts from the last choice.
        chooser.setSelectedFile(this.dialog.model.getFile());

        // Cancel or close leaves the model's file unchanged and queues nothing.
        if (JFileChooser.APPROVE_OPTION
                == chooser.showDialog(this.dialog.getOwnerFrame(), null)) {
            this.dialog.model.setFile(chooser.getSelectedFile());
            // Queued with invokeLater, so the task runs after this event is handled and after the
            // model already holds the new file.
            SwingUtilities.invokeLater(new FileChosenTask(this));
        }
    }
}
