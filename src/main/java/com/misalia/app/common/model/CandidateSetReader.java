package com.misalia.app.common.model;

import java.awt.datatransfer.Clipboard;
import java.io.Reader;
import java.util.List;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.mlgadgets.ClipboardWorker;
import com.misalia.app.common.mlgadgets.FormUtil;
import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.app.common.period.PeriodTable;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.csv.CsvCollector;
import com.misalia.basis.util.csv.CsvReaderPrinter;
import com.misalia.basis.util.xml.XmlWriter;

/**
 * Reads a period table from the clipboard's tab-separated text, in the form that
 * {@link CandidateSetWriter} writes, off the Swing thread; when a table was read, the callback runs
 * on the Swing thread and takes it from {@link #getResult()}. Lines of another kind are skipped; a
 * text without the name line keeps the current table's name, and a text with no line of the table
 * gives no table.
 */
public class CandidateSetReader extends BackgroundTask<CandidateSet, Void> {

    private final CandidateSet current;
    private final Clipboard clipboard;
    private final Runnable callback;
    private CandidateSet result;

    /**
     * @param current   the table being edited
     * @param format    the editor's format settings; the names carry every language, so none is chosen
     * @param clipboard the clipboard to read
     * @param callback  runs on the Swing thread once a table was read
     */
    public CandidateSetReader(final CandidateSet current, final BundleLoader format, final Clipboard clipboard,
            final Runnable callback) {
        this.current = current;
        this.clipboard = clipboard;
        this.callback = callback;
    }

    /** The table read, or null before the read ends or when the text held none. */
    public CandidateSet getResult() {
        return result;
    }

    @Override
    protected Object compute() {
        final CsvCollector rows = new CsvCollector();
        try (Reader reader = FormUtil.readClipboard(clipboard, Notifier.DEFAULT)) {
            if (reader == null) {
                return null;
            }
            new CsvReaderPrinter(rows, '\t').print(reader);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // a line's bad value is shown where the paste reports, as the importers show theirs
        final BusyIndicator progress = ClipboardWorker.indicatorOf(callback);
        progress.start();
        try {
            return read(rows.getRows(), current, progress);
        } finally {
            progress.stop();
        }
    }

    /**
     * The table that the lines describe, or null when none of them is a line of a table; a period
     * line whose depth is no number is told to the notifier with its value and skipped.
     */
    static PeriodTable read(final List<List<String>> rows, final CandidateSet current, final Notifier notifier) {
        final StringBuilder units = new StringBuilder();
        final StringBuilder views = new StringBuilder();
        final StringBuilder periods = new StringBuilder();
        LocalizedString name = current instanceof PeriodTable ? ((PeriodTable) current).getName() : null;
        boolean found = false;
        int open = 0;
        for (final List<String> row : rows) {
            final String kind = field(row, 0).trim();
            if (CandidateSetWriter.NAME.equals(kind)) {
                name = LocalizedString.parse(field(row, 1));
            } else if (CandidateSetWriter.UNIT.equals(kind)) {
                units.append("<period-unit");
                XmlWriter.appendAttribute(units, "label", label(field(row, 1)));
                units.append('>');
                LocalizedString.appendXml(units, "name", LocalizedString.parse(field(row, 2)));
                units.append("</period-unit>");
            } else if (CandidateSetWriter.VIEW.equals(kind)) {
                views.append("<view");
                XmlWriter.appendAttribute(views, "label", label(field(row, 1)));
                XmlWriter.appendAttribute((Appendable) views, "periodical", Boolean.parseBoolean(field(row, 3).trim()));
                XmlWriter.appendAttribute(views, "accumulate-by", label(field(row, 4)));
                views.append('>');
                LocalizedString.appendXml(views, "name", LocalizedString.parse(field(row, 2)));
                views.append("</view>");
            } else if (CandidateSetWriter.PERIOD.equals(kind)) {
                final int depth;
                try {
                    // A node deeper than one below the open ones hangs under the last open one.
                    depth = Math.max(0, Math.min(open, Integer.parseInt(field(row, 1).trim())));
                } catch (NumberFormatException e) {
                    notifier.show(new MessageException(e.getMessage()).getPrimaryMessage());
                    continue;
                }
                for (; open > depth; open--) {
                    periods.append("</relative-period>");
                }
                periods.append("<relative-period");
                XmlWriter.appendAttribute(periods, "label", label(field(row, 2)));
                periods.append('>');
                LocalizedString.appendXml(periods, "name", LocalizedString.parse(field(row, 3)));
                open++;
            } else {
                continue;
            }
            found = true;
        }
        if (!found) {
            return null;
        }
        for (; open > 0; open--) {
            periods.append("</relative-period>");
        }
        final StringBuilder xml = new StringBuilder("<period-structure>");
        LocalizedString.appendXml(xml, "name", name);
        xml.append("<period-units>").append(units).append("</period-units>");
        xml.append("<views>").append(views).append("</views>");
        xml.append(periods).append("</period-structure>");
        return PeriodTable.parse(xml.toString());
    }

    private static String field(final List<String> row, final int index) {
        return index < row.size() && row.get(index) != null ? row.get(index) : "";
    }

    private static Label label(final String text) {
        return text.trim().isEmpty() ? null : Label.parse(text.trim());
    }

    @Override
    public void onSuccess(final CandidateSet table) {
        result = table;
        if (table != null && callback != null) {
            callback.run();
        }
    }
}
