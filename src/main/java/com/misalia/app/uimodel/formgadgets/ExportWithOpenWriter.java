/*
 * CsvWriteTask that opens the written file through its OpenExportAction once the export has
 * succeeded.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.io.Encoding;

import java.io.File;
import java.io.FileOutputStream;

class ExportWithOpenWriter extends CsvWriteTask {
    ExportWithOpenWriter(OpenExportAction owner, SettingsModel uiState, FileOutputStream output, TaskService messageSink, Encoding encoding, String fieldSeparator, String lineSeparator, File file) {
        super(owner.gadget, uiState, output, messageSink, encoding, fieldSeparator, lineSeparator);
        this.owner = owner;
        this.openedFile = file;
    }

    @Override
    public void onSuccess(Integer numberOfExportedLines) {
        // The parent's messages and form refresh come first, so if they throw, the file is not
        // opened.
        super.onSuccess(numberOfExportedLines);
        owner.openFile(openedFile);
    }

    final OpenExportAction owner;
    final File openedFile;
}
