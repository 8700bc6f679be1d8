package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.document.Document;
import com.misalia.app.common.document.DocumentCalculator;
import com.misalia.app.common.document.DocumentContext;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.WritePlan;
import com.misalia.app.common.fieldspec.SourceFieldSpec;
import com.misalia.app.common.fieldspec.TransformationSpec;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.LedgerSource;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The application's write format: a form calculated for the members of a dimension, written as the
 * rows that the form imports. The form's document is laid out over the edition's values (rolled up
 * over the member trees), its formulas are calculated, and each cell that a formula wrote gives a
 * row: in the fields of the form's import specification, after its header lines, or, for a form
 * without one, as the ledger, the value, then each dimension followed by its member.
 */
final class FormFormat implements WritePlan.Format {

    private final ChangeEvent application;
    private final ApplicationForms forms;
    private final EditionKey edition;

    FormFormat(ChangeEvent application, ApplicationForms forms, EditionKey edition) {
        this.application = application;
        this.forms = forms;
        this.edition = edition;
    }

    @Override
    public void write(Document document, Dimension dimension, WritePlan.Options options, int version,
            Locale locale, Writer writer) {
        final DocumentDefinition form = forms.definitionOf(document);
        final LabelList members = SortedTuple.fromMap(dimension.getMappings());
        final DocumentCalculator calculator = new DocumentCalculator(form, application.getMetadataSpec(), members,
                application.getContext(), application.getDimensionExpression());
        if (locale != null) {
            calculator.setLocale(locale);
        }
        final List<LedgerView> cells = calculator.calculate(openLedger(application, edition, true, calculator.getLines()));

        final DocumentContext spec = form.getContext();
        try {
            if (spec != null && spec.getStyle() instanceof TransformationSpec) {
                final List<SourceFieldSpec> fields = ((TransformationSpec) spec.getStyle()).getSourceFields();
                for (int i = 0; i < spec.getColumnCount(); i++) {
                    final List<String> header = new ArrayList<>();
                    for (final SourceFieldSpec field : fields) {
                        header.add(String.valueOf(field.label()));
                    }
                    writeRow(writer, header);
                }
                for (final LedgerView cell : cells) {
                    final List<String> row = new ArrayList<>();
                    for (final SourceFieldSpec field : fields) {
                        row.add(fieldOf(cell, field.label(), field.isValue()));
                    }
                    writeRow(writer, row);
                }
            } else {
                for (final LedgerView cell : cells) {
                    final List<String> row = new ArrayList<>();
                    row.add(String.valueOf(cell.getLabel()));
                    row.add(valueOf(cell));
                    for (int i = 0; i < cell.getTuple().size(); i++) {
                        row.add(String.valueOf(cell.getTuple().labelAt(i)));
                        row.add(String.valueOf(cell.getTuple().resolveAlias(cell.getTuple().labelAt(i))));
                    }
                    writeRow(writer, row);
                }
            }
            writer.flush();
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String fieldOf(LedgerView cell, Label field, boolean value) {
        if (value) {
            return valueOf(cell);
        }
        if (FormImport.LEDGER_FIELD.equals(field)) {
            return String.valueOf(cell.getLabel());
        }
        final Label member = cell.getTuple().resolveAlias(field);
        return member == null ? "" : member.toString();
    }

    private static String valueOf(LedgerView cell) {
        if (!cell.getScope().isNumeric()) {
            return cell.getName() == null ? "" : cell.getName();
        }
        final Decimal value = cell.getDefaultFilter();
        return value == null || !value.isNumber() ? "" : value.toString();
    }

    /** A comma-separated row; a field with a comma, a quote or a line break is quoted. */
    private static void writeRow(Writer writer, List<String> fields) throws IOException {
        for (int i = 0; i < fields.size(); i++) {
            final String field = fields.get(i);
            if (i > 0) {
                writer.write(',');
            }
            if (field.indexOf(',') >= 0 || field.indexOf('"') >= 0 || field.indexOf('\n') >= 0 || field.indexOf('\r') >= 0) {
                writer.write('"' + field.replace("\"", "\"\"") + '"');
            } else {
                writer.write(field);
            }
        }
        writer.write('\n');
    }

    /**
     * A ledger set of the application over the edition under the key, loaded with the lines: the
     * values as stored, or rolled up over the member trees.
     */
    static LocalLedgerSet openLedger(ChangeEvent application, EditionKey key, boolean aggregated,
            Collection<LedgerSpec> lines) {
        final Edition edition = application.getEditionService().findEdition(key);
        if (edition == null) {
            throw new IllegalArgumentException("The application has no edition \"" + key + "\".");
        }
        final LocalLedgerSet set = ledgerSet(application, edition, aggregated, lines);
        set.setSilent(true);
        return set;
    }

    /** A ledger set of the application over the edition with the lines, not loaded yet. */
    static LocalLedgerSet ledgerSet(ChangeEvent application, Edition edition, boolean aggregated,
            Collection<LedgerSpec> lines) {
        final LedgerSource source = DocumentLedgerManager.container.openLedger(application.getApplicationId(),
                application.getDimensionExpression()).postEntry(edition, () -> aggregated, false);
        final LocalLedgerSet set = new LocalLedgerSet(application.getMetadataSpec(), source, application.getDimensionExpression());
        set.addLines(lines);
        return set;
    }
}
