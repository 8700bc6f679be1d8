package com.misalia.app.service.command.form;

import com.misalia.app.common.mlgadgets.FormUtil;
import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.domain.model.form.FormAccessEntry;
import com.misalia.app.domain.model.form.FormAccessSnapshot;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.csv.CsvCollector;
import com.misalia.basis.util.csv.CsvReaderPrinter;

import java.awt.datatransfer.Clipboard;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a form-list access table from the clipboard's text (as {@link FormAccessWriter} writes it,
 * tab-separated) and puts its entries in place of the table's: each line's form list and access
 * permission type are looked up by label among the table's candidates, and a line whose form list
 * or type the table does not offer is left out. The follow-up runs once the table holds them.
 */
public class FormAccessPasteTask extends BackgroundTask<List<String[]>, Object> {

    private final FormAccessSnapshot table;

    private final Clipboard clipboard;

    private final Runnable followUp;

    public FormAccessPasteTask(final FormAccessSnapshot table, final Clipboard clipboard, final Runnable followUp) {
        this.table = table;
        this.clipboard = clipboard;
        this.followUp = followUp;
    }

    @Override
    public boolean prepare() {
        return table != null;
    }

    /** The clipboard's lines, each read as tab-separated fields: the first two of a line. */
    @Override
    public List<String[]> doInBackground() {
        final CsvCollector lines = new CsvCollector();
        try (Reader text = FormUtil.readClipboard(clipboard, Notifier.DEFAULT)) {
            if (text != null) {
                new CsvReaderPrinter(lines, '\t').print(text);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        final List<String[]> rows = new ArrayList<>();
        for (List<String> line : lines.getRows()) {
            if (line.size() >= 2) {
                rows.add(new String[] {line.get(0).trim(), line.get(1).trim()});
            }
        }
        return rows;
    }

    @Override
    public void onSuccess(final List<String[]> rows) {
        // The server's table keeps its entries in a pool, which makes the new ones.
        final Pool<? extends FormAccessEntry> entries = (Pool<? extends FormAccessEntry>) table.getEntries();
        entries.clear();
        for (String[] row : rows) {
            final ItemRef<?> form = find(table.getForms(), row[0]);
            final ItemRef<?> type = find(table.getAccessTypes(), row[1]);
            if (form != null && type != null) {
                final FormAccessEntry entry = entries.addNew();
                entry.setForm(form);
                entry.setAccessType(type);
            }
        }
        followUp.run();
    }

    private static ItemRef<?> find(final List<?> candidates, final String label) {
        if (candidates != null) {
            for (Object candidate : candidates) {
                if (label.equals(FormAccessWriter.labelOf(candidate))) {
                    return candidate instanceof ItemRef ? (ItemRef<?>) candidate : ItemRef.of(candidate);
                }
            }
        }
        return null;
    }
}
