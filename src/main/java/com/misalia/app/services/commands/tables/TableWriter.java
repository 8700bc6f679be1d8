package com.misalia.app.services.commands.tables;

import com.misalia.app.common.data.TableRow;
import com.misalia.app.domain.model.tables.Table;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Writes the rows of a translation table as delimited text, a line for each row: its pre and its
 * post label pattern.
 */
public class TableWriter {

    private final Table table;
    private final Writer writer;
    private final char delimiter;

    /**
     * @param table     the table; null writes nothing
     * @param progress  the copy's indicator, which already runs around the write
     */
    public TableWriter(final Table table, final Writer writer, final char delimiter, final Object progress) {
        this.table = table;
        this.writer = writer;
        this.delimiter = delimiter;
    }

    public void write() {
        if (table == null) {
            return;
        }
        try {
            for (final Object row : table.getRows()) {
                final TableRow pattern = (TableRow) row;
                writer.write(String.valueOf(pattern.getPrePattern()));
                writer.write(delimiter);
                writer.write(String.valueOf(pattern.getPostPattern()));
                writer.write('\n');
            }
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
