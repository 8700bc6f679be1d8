/*
 * Creates an empty, uniquely named CSV log file in the logging data directory for each imported
 * document. It acts as the Converter that the import task receives. Each name joins the model's
 * format source, the document name and a timestamp to the second.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.data.Document;
import com.misalia.app.swing.common.LoggingSetup;
import com.misalia.basis.util.lang.Converter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ImportLogFileFactory implements Converter<File,Document> {
    ImportLogFileFactory(
            ActionMenuBuilder actionMenuBuilder) {
        owner = actionMenuBuilder;
    }

    public File createLogFile(Document doc) {
        try {
            return createUniqueLogFile(doc);
        }catch(IOException exc) {
            exc.printStackTrace();
        }
        return null;
    }
    
    private File createUniqueLogFile(Document doc) throws IOException {
        File parent = LoggingSetup.getDataDir();
        String dateString = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date(System.currentTimeMillis()));
        int n = 0;
        File result = null;
        boolean done = false;
        // createNewFile returns false when the name already exists, so the counter advances. The
        // first attempt has no suffix, then "(1)", "(2)" and so on are added before .csv, which
        // keeps two imports within the same second apart.
        while(!done) {
            result = buildLogFileName(parent, doc,dateString, n++);
            done = result.createNewFile();
        }
        return result;
    }
    private File buildLogFileName(File directory, Document doc, String dateString, int n) {
        String nString = n == 0 ? "" : "("+n+")";
        return new File(directory, 
                "import-log"+
                        "_"+owner.model.getFormatSource()+
                        "_"+doc.getName()+
                        "_"+dateString+nString+".csv");
    }
    @Override
    public File convert(Document t) {
        return createLogFile(t);
    }

    final ActionMenuBuilder owner;
}
