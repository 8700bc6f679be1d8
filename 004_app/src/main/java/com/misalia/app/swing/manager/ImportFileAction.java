package com.misalia.app.swing.manager;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.BooleanBinding;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * Browse command for one path field. title is a caption key, not display text.
 */
final class ImportFileAction extends AbstractCommand {
    final CreateAppDialog dialog;
    private final String title;
    private final FileFilter fileFilter;
    private final BooleanBinding sourceValue;

    ImportFileAction(CreateAppDialog dialog, String title, FileFilter fileFilter, BooleanBinding sourceValue) {
        this.dialog = dialog;
        this.title = title;
        this.fileFilter = fileFilter;
        this.sourceValue = sourceValue;
    }

    @Override
    public boolean canExecute() {
        // Executable only while the matching creation option is selected.
        return sourceValue.get();
    }

    public void execute() {
        // Every chooser setting is applied on each run, so nothing depends on what an earlier use
        // left on a chooser the supplier hands out again.
        final JFileChooser chooser = dialog.fileChooserSupplier.get();
        chooser.setDialogTitle(dialog.captions.getText(title));
        chooser.setApproveButtonText(dialog.captions.getText("button.select"));
        chooser.setApproveButtonMnemonic(dialog.captions.getMnemonic("button.select"));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Turning off the accept-all filter leaves fileFilter as the only choice.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setFileFilter(fileFilter);
        chooser.setSelectedFile(dialog.model.getFile());
        // A null button text keeps the approve text set above. Cancelling leaves the model's file
        // unchanged.
        if (chooser.showDialog(dialog.getOwnerFrame(), null) == JFileChooser.APPROVE_OPTION) {
            dialog.model.setFile(chooser.getSelectedFile());
            // validate is deferred until the chooser's event has finished.
            SwingUtilities.invokeLater(new RevalidateTask(this));
        }
    }
}
