/*
 * Writes a DocumentInfo's rows to a Writer as CSV, cells joined by the field separator and each
 * row ended by the line separator, every cell passed through the CsvFormat.
 */
package com.misalia.app.common.document;

import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.io.CsvFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.List;

/**
 * Writes the rows of a document as CSV lines.
 */
public final class DocumentExporter {

    private final DocumentInfo document;

    public DocumentExporter(DocumentInfo document) {
        this.document = document;
    }

    /**
     * Writes each row as a line.
     *
     * @return the number of rows written
     */
    public int export(Writer out, TaskService messages, String fieldSeparator, String lineSeparator, CsvFormat format) {
        int count = 0;
        try {
            for (List<String> row : document.getData()) {
                for (int i = 0; i < row.size(); i++) {
                    // The separator goes before every cell but the first, so three cells get two
                    // separators and an empty row gets only the line separator.
                    if (i > 0) {
                        out.write(fieldSeparator);
                    }
                    out.write(format.format(row.get(i), fieldSeparator));
                }
                out.write(lineSeparator);
                count++;
            }
            out.flush();
        } catch (IOException e) {
            // A write failure leaves the rows written so far in the writer, and no count is
            // returned.
            throw new UncheckedIOException(e);
        }
        return count;
    }
}
