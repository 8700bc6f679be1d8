package com.misalia.app.logic.design.commands;

import com.misalia.app.domain.design.routes.EnterKeyListener;
import com.misalia.basis.kit.values.Entry;
import com.misalia.basis.label.Labeled;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Writes a route's participant table as delimited text, as the route page's copy action puts it
 * on the clipboard: a header line with the table's columns, then one line per participant with
 * its label, whether it is on the route, its auto-approval and submission-delegatee flags and its
 * submittee's label (empty for none). {@link ClipboardImportTask} reads the same text back.
 */
public class TableExporter {

    /** The columns of the participant table, in the page's order. */
    static final String[] COLUMNS = { "Participant", "InRoute", "AutoApproval", "SubmissionDelegatee", "Submittee" };

    private final EnterKeyListener route;
    private final Writer writer;
    private final char delimiter;

    /** The settings are the client's; the text does not depend on them. */
    public TableExporter(final EnterKeyListener route, final Writer writer, final char delimiter, final Object settings) {
        this.route = route;
        this.writer = writer;
        this.delimiter = delimiter;
    }

    /** Writes the table; without a route only the header line. */
    public void export() {
        try {
            writeLine((Object[]) COLUMNS);
            if (route == null) {
                return;
            }
            for (final Object row : route.getParticipants()) {
                final Entry<?> participant = (Entry<?>) row;
                final Entry<?> submittee = route.getSubmittee(participant);
                writeLine(participant, route.getSelection().contains(participant), route.isAutoApproval(participant),
                        route.isSubmissionDelegatee(participant), submittee);
            }
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void writeLine(final Object... fields) throws IOException {
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                writer.write(delimiter);
            }
            writer.write(text(fields[i]));
        }
        writer.write('\n');
    }

    /** A participant as its label, a flag as TRUE or FALSE, none as empty. */
    static String text(final Object field) {
        if (field == null) {
            return "";
        }
        if (field instanceof Boolean) {
            return ((Boolean) field) ? "TRUE" : "FALSE";
        }
        return field instanceof Labeled ? String.valueOf(((Labeled) field).label()) : String.valueOf(field);
    }
}
