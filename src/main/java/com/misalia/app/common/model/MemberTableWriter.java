package com.misalia.app.common.model;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.basis.label.Label;
import com.misalia.basis.property.Property;
import com.misalia.basis.util.locale.LocaleFormatter;

/**
 * Writes a member table as the member import reads it: a header, then a row for each member under
 * each of its parents, with its label, its names in each locale of the formatter, its property
 * values, the parent and whether it is a top member. The fields are separated by the delimiter (a
 * comma in a file, a tab on the clipboard).
 */
public final class MemberTableWriter {

    private static final String TAG = "ADD_OR_UPDATE_MEMBER";

    private final MemberTable table;

    private final Writer out;

    private final char delimiter;

    private final LocaleFormatter formatter;

    /**
     * @param progress where the copy shows that it is busy; the writer itself reports nothing
     */
    public MemberTableWriter(MemberTable table, Writer out, char delimiter, LocaleFormatter formatter,
            BusyIndicator progress) {
        this.table = table;
        this.out = out;
        this.delimiter = delimiter;
        this.formatter = formatter;
    }

    /**
     * Writes comma-separated fields.
     *
     * @param progress where the export reports its progress; the writer itself reports nothing
     */
    public MemberTableWriter(MemberTable table, Writer out, LocaleFormatter formatter,
            com.misalia.basis.config.Configuration progress) {
        this(table, out, ',', formatter, (BusyIndicator) null);
    }

    /** Writes the table; a failure of the writer is thrown unchecked. */
    public void write() {
        try {
            writeRows();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void writeRows() throws IOException {
        this.out.append(TAG).append(this.delimiter).append("HDR").append(this.delimiter).append("LABEL");
        this.formatter.writeHeader(this.out, this.delimiter);
        for (Property property : this.table.getProperties()) {
            this.out.append(this.delimiter).append("P:").append(String.valueOf(property.label()));
        }
        this.out.append(this.delimiter).append("PARENT").append(this.delimiter).append("IS_ROOT").append('\n');
        for (MemberTable.Row row : this.table.getRows()) {
            this.out.append(TAG).append(this.delimiter).append("DTL").append(this.delimiter)
                    .append(quote(row.getMember().label()));
            this.formatter.writeLabel(this.out, this.delimiter, row.getMember().getName());
            for (Property property : this.table.getProperties()) {
                this.out.append(this.delimiter).append(quote(row.getMember().resolveLabel(property.label())));
            }
            this.out.append(this.delimiter).append(row.getParent() == null ? "" : quote(row.getParent().label()));
            this.out.append(this.delimiter).append(row.isRoot() ? "TRUE" : "FALSE").append('\n');
        }
        this.out.flush();
    }

    private static String quote(Label label) {
        return label == null ? "" : "\"" + label.toString().replace("\"", "\"\"") + "\"";
    }
}
