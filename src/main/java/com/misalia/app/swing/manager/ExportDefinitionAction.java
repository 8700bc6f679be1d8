/*
 * Exports the application definition to a file the user chooses. It reuses the manager's shared
 * file chooser, sets captions, files-only mode and an apd extension filter, and proposes a
 * timestamped name that FileNameTranslator builds from the application name. On approval it opens
 * a writer on the chosen file, hands the writer to the model and runs the model's export command.
 * Afterwards the model's writer is reset to null. Enablement follows the export command's
 * canExecute.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.components.FileExtensionFilter;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.framework.ui.command.Command;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JFileChooser;

class ExportDefinitionAction extends ActionBase {

    private final Command exportModel;

    final Manager manager;

    ExportDefinitionAction(Manager manager) {
        super();
        this.manager = manager;
        // The export command is fetched once here and used both for enablement and for running the
        // export.
        exportModel = manager.model.getExportAction();
    }

    @Override
    public boolean isActionEnabled() {
        return exportModel.canExecute();
    }

    protected void perform() {
        try {
            final String extension = "apd";
            JFileChooser exportChooser = manager.fileChooserHolder.get();
            exportChooser.setDialogTitle(manager.captions.getText("dialog.title.export.app.def"));
            exportChooser.setApproveButtonText(manager.captions.getText("button.save"));
            exportChooser.setApproveButtonMnemonic(manager.captions.getMnemonic("button.save"));
            exportChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            File file = new File(new FileNameTranslator(extension).buildFileName(
                    manager.model.getAppName())
            );

            exportChooser.setSelectedFile(file);
            // With the accept-all filter turned off, the chooser offers only the apd filter.
            exportChooser.setAcceptAllFileFilterUsed(false);

            final FileExtensionFilter filter = new FileExtensionFilter(extension,
                    "fusion_place application definition files");
            exportChooser.setFileFilter(filter);

            if (exportChooser.showDialog(manager, null)
                    == JFileChooser.APPROVE_OPTION) {
                File targetFile = exportChooser.getSelectedFile();

                // Writes through a buffered stream in TextUtil.CHARSET.
                final OutputStreamWriter writer =
                        new OutputStreamWriter(
                                new BufferedOutputStream(new FileOutputStream(targetFile)),
                                TextUtil.CHARSET);

                // hand the writer to the model, then run the export
                manager.model.exportAppDef(writer);
                exportModel.execute();
            }
            // This runs whether or not the dialog was approved, so the model is left without a
            // writer after every attempt.
            manager.model.exportAppDef((Writer) null);


        } catch (FileNotFoundException ex) {
            // A file that cannot be opened is rethrown as an unchecked exception, keeping its
            // message and cause.
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
}
