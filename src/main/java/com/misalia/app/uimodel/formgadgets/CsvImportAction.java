package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.document.DocumentInfo;
import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.model.ImportJob;
import com.misalia.basis.util.codec.Provider;
import com.misalia.basis.util.csv.CsvCollector;
import com.misalia.basis.util.csv.CsvReaderPrinter;
import com.misalia.basis.util.io.CsvFormat;
import com.misalia.framework.swing.functions.ValueFunction;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.List;

/**
 * Imports delimited text (a line a row, the values of a row apart by the separator, as the form's
 * export writes it) into the current document's cells; values past the document's last row or
 * column are left out. The rows read are written to the import's log file when one is given.
 */
class CsvImportAction extends ActionBase implements ImportJob {

    CsvImportAction(DocumentFormModel gadget, Provider<Reader, Object> source,
            ValueFunction<File, ImportJob> logFiles, char separator) {
        this.gadget = gadget;
        this.source = source;
        this.logFiles = logFiles;
        this.separator = separator;
    }

    /**
     * Enabled only while nothing is loading and an editable document is present.
     */
    @Override
    public boolean isExecutable() {
        final DocumentInfo document = gadget.getDocument();
        return !gadget.isBusy() && document != null && !document.isLocked();
    }

    /** Tab-separated text is the clipboard's (the table's own copy writes tabs), any other a file's. */
    @Override
    public String getName() {
        return separator == '\t' ? "clipboard" : "file";
    }

    protected void perform() {
        final DocumentInfo document = gadget.getDocument();
        final CsvCollector read = new CsvCollector();
        try (Reader reader = source.provide(document)) {
            // No reader: the user cancelled, or the source had no text and said so.
            if (reader == null) {
                return;
            }
            new CsvReaderPrinter(read, separator).print(reader);
            writeLog(read.getRows());
        } catch (IOException | RuntimeException e) {
            gadget.messageSink.show(String.valueOf(e.getMessage()));
            return;
        }
        final List<List<String>> cells = document.getData();
        final List<List<String>> rows = read.getRows();
        for (int r = 0; r < rows.size() && r < cells.size(); r++) {
            final List<String> values = rows.get(r);
            final List<String> row = cells.get(r);
            for (int c = 0; c < values.size() && c < row.size(); c++) {
                row.set(c, values.get(c));
            }
        }
        document.getLifecycle().setDirty(true);
        gadget.refreshState();
    }

    private void writeLog(List<List<String>> rows) throws IOException {
        final File log = logFiles == null ? null : logFiles.apply(this);
        if (log == null) {
            return;
        }
        final String fieldSeparator = String.valueOf(separator);
        try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(log), gadget.encodingSettings.get().getCharset()))) {
            for (List<String> row : rows) {
                for (int c = 0; c < row.size(); c++) {
                    if (c > 0) {
                        out.write(fieldSeparator);
                    }
                    out.write(CsvFormat.STANDARD.format(row.get(c), fieldSeparator));
                }
                out.newLine();
            }
        }
    }

    final DocumentFormModel gadget;
    private final Provider<Reader, Object> source;
    private final ValueFunction<File, ImportJob> logFiles;
    private final char separator;
}
