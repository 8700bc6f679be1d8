package com.misalia.app.common.document;

import com.misalia.basis.message.MessageLog;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Writes a document's rows as separated text: the cells of a row joined by the field separator,
 * the rows ended by the line separator. A cell that holds a separator, a quote or a line break is
 * quoted, its quotes doubled.
 */
public final class CsvExporter {

    private final DataDocument document;

    public CsvExporter(DataDocument document) {
        this.document = document;
    }

    /** @return the number of rows written */
    public int export(Writer writer, MessageLog reporter, String fieldSeparator, String lineSeparator)
            throws IOException {
        int count = 0;
        for (List<?> row : document.getRows()) {
            for (int i = 0; i < row.size(); i++) {
                if (i > 0) {
                    writer.write(fieldSeparator);
                }
                writer.write(quote(row.get(i), fieldSeparator));
            }
            writer.write(lineSeparator);
            count++;
        }
        writer.flush();
        return count;
    }

    private static String quote(Object value, String fieldSeparator) {
        final String text = value == null ? "" : String.valueOf(value);
        if (text.contains(fieldSeparator) || text.contains("\"") || text.contains("\n") || text.contains("\r")) {
            return '"' + text.replace("\"", "\"\"") + '"';
        }
        return text;
    }
}
