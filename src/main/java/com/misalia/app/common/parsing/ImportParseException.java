package com.misalia.app.common.parsing;

/**
 * A row of an imported file that cannot be read: where it fails, by row (from 0), column and
 * offset within the cell.
 */
public class ImportParseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public final int row;

    public final int column;

    public final int offset;

    public ImportParseException(String message, int row, int column, int offset) {
        super(message);
        this.row = row;
        this.column = column;
        this.offset = offset;
    }
}
