package com.misalia.app.logic.command.label;

import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.services.commands.tables.TableWriter;

import java.io.Writer;

/**
 * Writes the label patterns of a table as delimited text, a line for each row
 * ({@link TableWriter}).
 */
public class TableExporter extends TableWriter {

    public TableExporter(final LabelTable table, final Writer writer, final char delimiter, final Object progress) {
        super(table, writer, delimiter, progress);
    }

    public void export() {
        write();
    }
}
