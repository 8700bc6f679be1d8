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
    /** The new application dialog and its radio toggle, where the action browses for that dialog; else null. */
    final NewAppDialog owner;
    private final com.misalia.app.common.binding.ToggleValue selector;

    ImportFileAction(CreateAppDialog dialog, String title, FileFilter fileFilter, BooleanBinding sourceValue) {
        this.dialog = dialog;
        this.title = title;
        this.fileFilter = fileFilter;
        this.sourceValue = sourceValue;
        this.owner = null;
        this.selector = null;
    }

    /**
     * Browse action for one import file type of the new application dialog; enabled only while its
     * radio toggle is selected.
     */
    ImportFileAction(NewAppDialog owner, String title, FileFilter fileFilter, com.misalia.app.common.binding.ToggleValue selector) {
        this.dialog = null;
        this.title = title;
        this.fileFilter = fileFilter;
        this.sourceValue = null;
        this.owner = owner;
        this.selector = selector;
    }

    @Override
    public boolean canExecute() {
        if (owner != null) {
            return selector.isSelected();
        }
        // Executable only while the matching creation option is selected.
        return sourceValue.get();
    }

    public void execute() {
        if (owner != null) {
            browseFor(owner);
            return;
        }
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

    /**
     * The chooser is shared through a reference, so title, button, mode and filter are set again on
     * every use, replacing whatever a previous caller left; on cancel the model's file stays.
     */
    private void browseFor(NewAppDialog owner) {
        final JFileChooser fc = owner.fileChooserRef.get();
        fc.setDialogTitle(owner.captions.get(title));
        fc.setApproveButtonText(owner.captions.get("button.select"));
        fc.setApproveButtonMnemonic(owner.captions.getMnemonic("button.select"));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setAcceptAllFileFilterUsed(false);
        fc.setFileFilter(fileFilter);
        fc.setSelectedFile(owner.appDef.getFile());
        if (fc.showDialog(owner.getFrame(), null) == JFileChooser.APPROVE_OPTION) {
            owner.appDef.setFile(fc.getSelectedFile());
            // The dialog is laid out again once the chooser's event has finished.
            SwingUtilities.invokeLater(owner::validate);
        }
    }
}
