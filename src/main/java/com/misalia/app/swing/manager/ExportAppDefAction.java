/*
 * Menu action that exports the application definition to a file the user picks. It is enabled
 * exactly when the model's export ModelAction can execute. On execute it configures the manager's
 * file chooser, proposes a file name derived from the application name with the apd suffix, writes
 * through the model, and runs the export ModelAction once a file was approved.
 */
package com.misalia.app.swing.manager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import com.misalia.app.common.control.AbstractModelAction;
import com.misalia.app.common.binding.ModelAction;
import com.misalia.app.common.components.FileExtensionFilter;
import com.misalia.basis.util.text.TextUtil;

class ExportAppDefAction extends AbstractModelAction {

    final Manager manager;
    private ModelAction actionState;

    ExportAppDefAction(Manager manager) {
        this.manager = manager;
        // Fetched once; canExecute and execute both go through this same action object.
        this.actionState = manager.model.getExportAction();
    }

    /**
     * Returns whether the model's export action can be executed.
     */
    @Override
    public boolean canExecute() {
        return this.actionState.canExecute();
    }

    @Override
    public void execute() {
        try {

            String suffix = "apd";
            // The chooser comes from the manager's lazy holder and may keep settings from earlier
            // use, so title, button, selection mode, proposed file and filter are all set again
            // here.
            JFileChooser chooser = this.manager.fileChooserHolder.get();
            String title = this.manager.captions.getText("dialog.title.export.app.def");
            chooser.setDialogTitle(title);
            String button = this.manager.captions.getText("button.save");
            chooser.setApproveButtonText(button);
            int mnemonic = this.manager.captions.getMnemonic("button.save");
            chooser.setApproveButtonMnemonic(mnemonic);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            FileNameGenerator fileNameGenerator = new FileNameGenerator(suffix);
            File proposeFile = new File(fileNameGenerator.generateFileName(this.manager.model.getAppName()));
            chooser.setSelectedFile(proposeFile);

            // With the accept-all filter off, the apd filter is the only choice offered.
            chooser.setAcceptAllFileFilterUsed(false);
            FileFilter filter = new FileExtensionFilter(suffix, "fusion_place application definition files");
            chooser.setFileFilter(filter);

            if (JFileChooser.APPROVE_OPTION == chooser.showDialog(manager, null)) {
                File file = chooser.getSelectedFile();
                // Output is buffered and encoded with TextUtil.CHARSET; the writer is handed to
                // the model for the export.
                Writer out = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(file)), TextUtil.CHARSET);
                this.manager.model.exportAppDef(out);
                // Reached only after an approved save, so the ModelAction runs only when a file
                // was chosen and written.
                this.actionState.execute();
            }
            // Runs whether or not the dialog was approved, passing a null writer to the model.
            this.manager.model.exportAppDef((Writer) null);
        } catch (FileNotFoundException e) {
            // A file that cannot be opened for writing surfaces as an unchecked RuntimeException
            // carrying the original cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
