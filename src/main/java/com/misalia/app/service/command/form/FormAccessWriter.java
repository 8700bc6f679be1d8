package com.misalia.app.service.command.form;

import com.misalia.app.domain.model.form.FormAccessEntry;
import com.misalia.app.domain.model.form.FormAccessSnapshot;
import com.misalia.basis.label.Label;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Writes a form-list access table as text, one entry a line: the form list's label and the access
 * permission type's label, split by the separator ({@link FormAccessPasteTask} reads it back).
 */
public class FormAccessWriter {

    private final FormAccessSnapshot table;

    private final Writer writer;

    private final char separator;

    /**
     * @param progress the copy's progress indicator, which the copy action itself runs around the
     *            write
     */
    public FormAccessWriter(final FormAccessSnapshot table, final Writer writer, final char separator,
            final Object progress) {
        this.table = table;
        this.writer = writer;
        this.separator = separator;
    }

    public void write() {
        if (table == null) {
            return;
        }
        try {
            for (FormAccessEntry entry : table.getEntries()) {
                writer.write(labelOf(entry.getForm()));
                writer.write(separator);
                writer.write(labelOf(entry.getAccessType()));
                writer.write('\n');
            }
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The label of the referred item; empty for none. */
    static String labelOf(final Object ref) {
        final Object item = ref instanceof com.misalia.basis.model.data.ItemRef
                ? ((com.misalia.basis.model.data.ItemRef<?>) ref).get() : ref;
        final Label label = Label.of(item);
        return label == null ? "" : label.toString();
    }
}
