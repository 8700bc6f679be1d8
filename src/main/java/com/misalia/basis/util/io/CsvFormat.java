package com.misalia.basis.util.io;

/**
 * How the fields of a CSV line are written.
 */
public enum CsvFormat {

    /** A field that holds the separator, a quote or a line break is quoted, its quotes doubled. */
    STANDARD;

    /** The field as a line shows it. */
    public String format(final String field, final String separator) {
        if (field == null) {
            return "";
        }
        if (field.contains(separator) || field.contains("\"") || field.contains("\n") || field.contains("\r")) {
            return '"' + field.replace("\"", "\"\"") + '"';
        }
        return field;
    }
}
