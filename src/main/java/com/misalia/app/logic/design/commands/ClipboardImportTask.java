package com.misalia.app.logic.design.commands;

import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.domain.design.routes.EnterKeyListener;
import com.misalia.basis.kit.values.Entry;
import com.misalia.basis.util.csv.CsvCollector;
import com.misalia.basis.util.csv.CsvReaderPrinter;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.io.StringReader;
import java.util.List;

/**
 * Reads a route's participant table from the clipboard's tab-separated text, as
 * {@link TableExporter} writes it, into the route: each line whose first field is a participant's
 * label sets that participant's place on the route, its flags and its submittee (an empty or
 * unknown submittee clears it); the header line and lines of unknown participants are skipped.
 * Once read, the follow-up given (the page's paste action) runs on the Swing thread.
 */
public class ClipboardImportTask extends BackgroundTask<Object, Object> {

    private final EnterKeyListener route;
    private final Clipboard clipboard;
    private final Runnable onImported;

    public ClipboardImportTask(final EnterKeyListener route, final Clipboard clipboard, final Runnable onImported) {
        this.route = route;
        this.clipboard = clipboard;
        this.onImported = onImported;
    }

    @Override
    protected boolean canRun() {
        return route != null && clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor);
    }

    @Override
    protected Object compute() {
        try {
            final CsvCollector rows = new CsvCollector();
            new CsvReaderPrinter(rows, '\t').print(new StringReader((String) clipboard.getData(DataFlavor.stringFlavor)));
            for (final List<String> row : rows.getRows()) {
                importRow(row);
            }
            return null;
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Applies one line to the route. */
    void importRow(final List<String> fields) {
        final Entry<?> participant = find(field(fields, 0));
        if (participant == null) {
            return;
        }
        final boolean inRoute = Boolean.parseBoolean(field(fields, 1));
        if (inRoute != route.getSelection().contains(participant)) {
            if (inRoute) {
                route.addInRoute(participant);
            } else {
                route.removeInRoute(participant);
            }
        }
        route.setAutoApproval(participant, Boolean.parseBoolean(field(fields, 2)));
        route.setSubmissionDelegatee(participant, Boolean.parseBoolean(field(fields, 3)));
        route.setSubmittee(participant, find(field(fields, 4)));
    }

    private Entry<?> find(final String label) {
        for (final Object row : route.getParticipants()) {
            if (TableExporter.text(row).equals(label)) {
                return (Entry<?>) row;
            }
        }
        return null;
    }

    private static String field(final List<String> fields, final int index) {
        return index < fields.size() && fields.get(index) != null ? fields.get(index).trim() : "";
    }

    @Override
    public void onSuccess(final Object result) {
        onImported.run();
    }
}
