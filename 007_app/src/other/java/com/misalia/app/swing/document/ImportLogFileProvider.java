/*
 * Supplies a fresh, empty CSV file in the application's data directory for an import log, named
 * after the document space, the document name and the current time. If that name is taken, a
 * counter suffix is added until createNewFile succeeds.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentInfo;
import com.misalia.app.swing.common.LoggingSetup;
import com.misalia.basis.util.io.FileIo;
import com.misalia.basis.util.codec.Provider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ImportLogFileProvider implements Provider<File, DocumentInfo> {
    final DocumentMenu menu;
    
    ImportLogFileProvider(DocumentMenu in) {
        menu = in;
    }
    
    @Override
    public File provide(DocumentInfo tmpOfForm) {
        try {
            return createLogFile(tmpOfForm);
        } catch (IOException ioError) {
            ioError.printStackTrace();
            return null;
        }
    }

    private File createLogFile(DocumentInfo md) throws IOException {
        File logsDir = LoggingSetup.getDataDir();
        // The timestamp has second precision, so two imports in the same second reach the counter
        // suffix.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date(System.currentTimeMillis()));
        int nyaDirCounter = 0;
        boolean nyaCreated = false;
        File nyaFolder = null;
        // appends a counter until a file name is found that does not exist yet
        while (! nyaCreated) {
            nyaFolder = buildFileName(logsDir, md, timestamp, nyaDirCounter ++);
            nyaCreated = nyaFolder.createNewFile();
        }
        return nyaFolder;
    }

    private File buildFileName(File logsDir, DocumentInfo md, String timestamp, int nyaDirCounter) {
        // Counter 0 adds nothing and counter 1 adds "(1)", so a second attempt ends in "(1).csv".
        String formDir = (nyaDirCounter == 0) ? "" : "(" + nyaDirCounter + ")";
        String logDirName = "import-log_" + menu.formModel.getDocumentSpace() + "_" + md.getName()
            + "_" + timestamp + formDir + ".csv";
        return new File(logsDir, FileIo.sanitizeFileName(logDirName));
    }
}
