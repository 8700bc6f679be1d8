package com.misalia.app.common.model;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.period.PeriodTable;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.app.common.period.RelativePeriod;
import com.misalia.app.common.period.View;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.lang.Charsets;

/**
 * Writes a period table as delimited text, as the period table editor copies it to the clipboard:
 * a line for the table's name, one for each period unit, one for each view, and one for each
 * relative period in tree order with its depth (the root is 0). Names are written in their text
 * form with every language (ja;"...";en;"..."), so {@link CandidateSetReader} reads the same table
 * back.
 * <pre>
 * name    &lt;name&gt;
 * unit    &lt;label&gt;  &lt;name&gt;
 * view    &lt;label&gt;  &lt;name&gt;  &lt;periodical: true|false&gt;  &lt;accumulate-by label&gt;
 * period  &lt;depth&gt;  &lt;label&gt;  &lt;name&gt;
 * </pre>
 * A field that holds the delimiter, a quote or a line break is quoted, its quotes doubled.
 */
public class CandidateSetWriter {

    static final String NAME = "name";
    static final String UNIT = "unit";
    static final String VIEW = "view";
    static final String PERIOD = "period";

    private final CandidateSet table;
    private final Writer writer;
    private final char delimiter;

    /**
     * @param table     the table (a {@link PeriodTable}); null writes nothing
     * @param format    the editor's format settings; the names carry every language, so none is chosen
     * @param writer    where the text goes
     * @param delimiter the field delimiter
     * @param indicator the copy action's busy indicator, which already runs around the write
     */
    public CandidateSetWriter(final CandidateSet table, final BundleLoader format, final Writer writer,
            final char delimiter, final BusyIndicator indicator) {
        this.table = table;
        this.writer = writer;
        this.delimiter = delimiter;
    }

    public void write() {
        if (!(table instanceof PeriodTable)) {
            return;
        }
        try {
            final PeriodTable periods = (PeriodTable) table;
            line(NAME, text(periods.getName()));
            for (final PeriodUnit unit : periods.getUnits()) {
                line(UNIT, label(unit.label()), text(unit.getName()));
            }
            for (final View view : periods.getViews()) {
                line(VIEW, label(view.label()), text(view.getName()), String.valueOf(view.isPeriodical()),
                        label(view.getAccumulateBy()));
            }
            if (periods.getRootNode() != null) {
                period(periods.getRootNode(), 0);
            }
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void period(final RelativePeriod node, final int depth) throws IOException {
        line(PERIOD, String.valueOf(depth), label(node.label()), text(node.getName()));
        for (final RelativePeriod child : node.getChildren()) {
            period(child, depth + 1);
        }
    }

    private void line(final String... fields) throws IOException {
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                writer.write(delimiter);
            }
            writer.write(quote(fields[i]));
        }
        writer.write("\r\n");
    }

    private String quote(final String field) {
        if (field.indexOf(delimiter) < 0 && field.indexOf('"') < 0 && field.indexOf('\n') < 0
                && field.indexOf('\r') < 0) {
            return field;
        }
        return Charsets.quote(field);
    }

    private static String text(final LocalizedString name) {
        return name == null ? "" : name.toString();
    }

    private static String label(final Label label) {
        return label == null ? "" : label.toString();
    }

}
