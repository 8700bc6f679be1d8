package com.misalia.app.common.data;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.basis.message.Message;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.number.NumberFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Writes a dimension's table as delimited text: the column names, then a line a row; decimals in
 * the user's number format, other values in the format given (a {@link java.text.Format}) or as
 * their text.
 */
public final class TableWriter {

    private final DimensionTable table;
    private final Writer writer;
    private final char delimiter;
    private final Object format;
    private final BusyIndicator status;
    private final NumberFormat numberFormat;

    public TableWriter(DimensionTable table, Writer writer, char delimiter, Object format,
            BusyIndicator status, NumberFormat numberFormat) {
        this.table = table;
        this.writer = writer;
        this.delimiter = delimiter;
        this.format = format;
        this.status = status;
        this.numberFormat = numberFormat;
    }

    /** Shows the message (what is written) and writes the table. */
    public void write(Message message) {
        if (null != status && null != message) {
            status.show(message);
        }
        try {
            int columns = table.getColumnCount();
            for (int column = 0; column < columns; column++) {
                if (column > 0) {
                    writer.write(delimiter);
                }
                writer.write(quote(table.getColumnName(column)));
            }
            writer.write(System.lineSeparator());
            for (int row = 0; row < table.getRowCount(); row++) {
                for (int column = 0; column < columns; column++) {
                    if (column > 0) {
                        writer.write(delimiter);
                    }
                    writer.write(quote(toText(table.getValueAt(row, column))));
                }
                writer.write(System.lineSeparator());
            }
            writer.flush();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private String toText(Object value) {
        if (null == value) {
            return "";
        } else if (value instanceof Decimal && null != numberFormat) {
            return numberFormat.format((Decimal) value);
        } else if (format instanceof java.text.Format) {
            return ((java.text.Format) format).format(value);
        } else {
            return String.valueOf(value);
        }
    }

    /** A text that holds the delimiter, a quote or a line end is quoted, its quotes doubled. */
    private String quote(String text) {
        if (null == text) {
            return "";
        }
        if (text.indexOf(delimiter) < 0 && text.indexOf('"') < 0 && text.indexOf('\n') < 0
                && text.indexOf('\r') < 0) {
            return text;
        }
        return '"' + text.replace("\"", "\"\"") + '"';
    }
}
