/*
 * Exports the gadget's current document to a new file and opens it in the desktop's default
 * application. The action is executable only while the gadget is not busy and has a document. The
 * file is named by CsvFileNamer and created through AppFileStore. It is written as tab-separated
 * lines ending in "\r\n", in the default encoding, by an ExportWithOpenWriter. That task calls
 * openFile back after success.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.uimodel.editor.AppFileStore;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class OpenExportAction extends ActionBase {
    OpenExportAction(DocumentFormModel gadget) {
        this.gadget = gadget;
    }

    @Override
    public boolean isExecutable() {
        if (gadget.isBusy()) {
            return false;
        }
        Object model = this.gadget.getDocument();
        if (model == null) {
            return false;
        }
        return true;
    }

    protected void perform() {
        try {
            final File file = new AppFileStore().createFileFromName(buildFileName());
            // The stream opened here is handed to the task, whose doInBackground locks, writes and
            // closes it.
            new ExportWithOpenWriter(this, gadget, new FileOutputStream(file), gadget.messageSink, com.misalia.basis.util.io.Encoding.DEFAULT, "\t", "\r\n", file).start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private String buildFileName() {
        return new CsvFileNamer(gadget).buildFileName(gadget.currentDocument);
    }

    final void openFile(final File file) {
        try {
            // Desktop.getDesktop throws UnsupportedOperationException on platforms without desktop
            // support; IO failures are rethrown unchecked.
            Desktop.getDesktop().open(new File(file.getAbsolutePath()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    final DocumentFormModel gadget;
}
