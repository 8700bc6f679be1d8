/*
 * Creates a new, empty CSV log file in the application's log directory for each import job. The
 * file is named after the target document, the job and the current time. Each constructor sets one
 * owner, either an ActionMenuBuilder or a DocumentMenu, and leaves the other null. The document
 * name is read from whichever owner is set.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.model.ImportJob;
import com.misalia.app.swing.common.AppDirectories;
import com.misalia.framework.swing.functions.ValueFunction;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ImportLogFileProvider implements ValueFunction<File, ImportJob> {

    final ActionMenuBuilder owner;


    ImportLogFileProvider(final ActionMenuBuilder owner) {
        this.owner = owner;
        this.menu = null;
    }

    /** The document menu whose form's document names the log files; null otherwise. */
    final DocumentMenu menu;

    ImportLogFileProvider(final DocumentMenu menu) {
        this.owner = null;
        this.menu = menu;
    }

    /** The name of the document that is imported into. */
    private String getDocumentName() {
        // The builder is checked first. With only a menu, String.valueOf turns a null document
        // name into the text "null".
        return owner != null ? owner.gadgets.getDocumentName() : String.valueOf(menu.formModel.getDocument().getName());
    }

    @Override
    public File apply(final ImportJob context) {
        try {
            return createLogFile(context);
        }
        catch (IOException e) {
            // If an IOException occurs, for example when the log directory cannot be written, the
            // stack trace is printed and the caller receives null instead of a file.
            e.printStackTrace();
            return null;
        }
    }


    private File createLogFile(final ImportJob context) throws IOException {
        final File logfileDirectory = AppDirectories.getLogDirectory();
        final String dateForMinute = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date( System.currentTimeMillis() ));
        File logfile = null;
        int suffixNumber = 0;
        boolean logfileCreated = false;
        // createNewFile returns false when the name already exists, so the loop retries with the
        // next suffix until a file is created. Two imports within the same second therefore get
        // distinct files.
        while (!logfileCreated) {
            logfile = buildFileName(logfileDirectory, context, dateForMinute, suffixNumber++);
            logfileCreated = logfile.createNewFile();
        }
        return logfile;
    }


    private File buildFileName(final File logfileDirectory, final ImportJob context, final String dateForMinute, final int suffixNumber) {
        // Suffix 0 adds nothing and 1 adds "(1)", giving a name such as
        // import-log_doc_job_stamp(1).csv.
        String suffixString = (suffixNumber == 0 ?
                               "" :
                               "(" + suffixNumber + ")" );
        return new File(
            logfileDirectory,
            "import-log_" + getDocumentName() + "_" + context.getName() + "_" + dateForMinute + suffixString + ".csv"
        );
    }
}
