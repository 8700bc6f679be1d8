/*
 * Action that writes the document as tab-separated CSV with CRLF line ends in the default encoding
 * to a temporary file, and opens that file once the write succeeds. openCsv fills the OpenCSV.txt
 * template's placeholder with the CSV's absolute path, writes the result to a temporary .vbs file,
 * runs it with cscript and waits for it. A nonzero exit code raises a FormException built from
 * message "041". IOExceptions are wrapped in RuntimeException.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.message.FormException;
import com.misalia.basis.util.io.FileUtil;
import com.misalia.core.util.io.ResourceUtil;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.basis.util.text.StringUtil;
import com.misalia.framework.ui.action.Action2;
import com.misalia.app.uimodel.files.TempFileFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class OpenCsvTask extends Action2 {
    final FormGadgetModel owner;

    OpenCsvTask(FormGadgetModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return (!owner.isLocked() && owner.getDocument() != null);
    }

    public void execute() {
        try {
            TempFileFactory fileManager = new TempFileFactory();
            // The temporary file's name comes from StorageLocator for the owner's document model.
            File logFile = fileManager.create(getCsvPath());


            FileOutputStream exportStream = new FileOutputStream(logFile);

            // ExportCsvAndOpenTask calls openCsv from its onSuccess, so the file is opened only
            // after the write succeeds.
            CsvWriteTask writeTask = new ExportCsvAndOpenTask(this, owner, exportStream,
                    owner.defaultPointOfView, TextEncoding.DEFAULT, "\t", "\r\n", logFile);
            writeTask.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private String getCsvPath() {
        StorageLocator storageLocator = new StorageLocator(owner);
        return storageLocator.locate(owner.documentModel);
    }

    final void openCsv(File csvFile) {
        try {
            TempFileFactory fileManager = new TempFileFactory();
            File scriptFile = fileManager.create("open_csv", ".vbs");

            String vbsScript = StringUtil.replace(
                    ResourceUtil.readText(this, "OpenCSV.txt"),
                    "[@csv-file]", csvFile.getAbsolutePath());


            FileUtil.writeText(scriptFile, vbsScript, TextEncoding.DEFAULT);

            String command = "cscript \"" + scriptFile.getAbsolutePath() + "\"";

            Process p = Runtime.getRuntime().exec(command);

            try {
                // waitFor blocks the calling thread until the script exits.
                if (p.waitFor() != 0) {
                    throw new FormException(
                            Messages.INSTANCE.get("041"));
                }
            } catch (InterruptedException e) {
                // On interruption the process is killed and the thread's interrupt flag restored
                // before the exception is wrapped and rethrown.
                p.destroy();
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
