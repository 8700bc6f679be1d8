package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.dimension.model.DimensionMemberSet;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.app.common.document.DocumentContext;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.ImportedDocument;
import com.misalia.app.common.fieldspec.ParserListener;
import com.misalia.app.common.fieldspec.RowContext;
import com.misalia.app.common.fieldspec.TransformationSpec;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.memberset.DimensionSpec;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.csv.CsvHandler;
import com.misalia.basis.util.text.RowHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rows imported into a form, and the edition they are committed to. A row is read the way the form's
 * import specification says (its header lines, its target ledger, a field for each dimension and the
 * value fields); a form without one reads the rows that {@link FormFormat} writes for it: the ledger,
 * the value, then each dimension followed by its member. A dimension that a row does not name takes
 * the member that the import was asked for. The rows become values of a ledger set over the edition,
 * which the commit writes back.
 */
final class FormImport implements CsvHandler, ParserListener, ImportedDocument.Store {

    /** The import field that names a row's ledger when the form names no target ledger. */
    static final Label LEDGER_FIELD = Label.of("LEDGER");

    /** The dimensions that every ledger has beside its own. */
    static final List<Label> STANDARD_DIMENSIONS = List.of(DimensionUtil.scenario, DimensionUtil.fy, DimensionUtil.period,
            DimensionUtil.view);

    private final ChangeEvent application;
    private final EditionKey edition;
    private final LabelList members;
    private final LedgerRegistry ledgers;
    private final Label targetLedger;
    private final RowHandler rows;
    private final ImportedDocument document = new ImportedDocument(this, this);
    private final List<Row> read = new ArrayList<>();
    private final List<String> fields = new ArrayList<>();
    private boolean started;
    private LocalLedgerSet ledger;

    FormImport(ChangeEvent application, DocumentDefinition form, EditionKey edition, LabelList members) {
        this.application = application;
        this.edition = edition;
        this.members = members;
        this.ledgers = application.getMetadataSpec();
        final DocumentContext spec = form.getContext();
        if (spec != null && spec.getStyle() instanceof TransformationSpec) {
            this.targetLedger = spec.getRange();
            this.rows = ((TransformationSpec) spec.getStyle()).createTransformation(ledgers, form.getLabelValue(),
                    form.getSourceLabels(), targetLedger, members, Collections.emptyMap(), spec.getColumnCount(), this);
        } else {
            this.targetLedger = null;
            this.rows = null;
        }
    }

    ImportedDocument getDocument() {
        return document;
    }

    // CsvHandler: the content of the document, a field at a time

    @Override
    public void startRecord() {
        if (!started && rows != null) {
            rows.startDocument();
        }
        started = true;
    }

    @Override
    public void addField(String token) {
        if (rows != null) {
            rows.writeRow(token);
        } else {
            fields.add(token);
        }
    }

    @Override
    public void endField() {
    }

    @Override
    public void endRecord() {
        if (rows != null) {
            rows.endRow();
        } else if (!fields.isEmpty()) {
            final Map<Label, Label> tuple = new HashMap<>();
            for (int i = 2; i + 1 < fields.size(); i += 2) {
                tuple.put(Label.of(fields.get(i)), Label.of(fields.get(i + 1)));
            }
            add(Label.of(fields.get(0)), tuple, fields.size() > 1 ? fields.get(1) : null);
            fields.clear();
        }
    }

    // ParserListener: the rows as the import specification reads them

    @Override
    public void start() {
    }

    @Override
    public void end() {
    }

    @Override
    public void onItem(int row, int index, RowContext context) {
        final Label ledgerLabel = targetLedger != null ? targetLedger : Label.of(context.getValueForKey(LEDGER_FIELD));
        final Map<Label, Label> tuple = new HashMap<>();
        for (final Label dimension : dimensionsOf(ledgerLabel)) {
            final String member = context.getValueForKey(dimension);
            if (member != null) {
                tuple.put(dimension, Label.of(member));
            }
        }
        add(ledgerLabel, tuple, context.getValue(index));
    }

    private void add(Label ledgerLabel, Map<Label, Label> named, String value) {
        document.total++;
        final Map<Label, Label> tuple = new HashMap<>();
        for (final Label dimension : dimensionsOf(ledgerLabel)) {
            final Label member = named.containsKey(dimension) ? named.get(dimension) : members.resolveAlias(dimension);
            if (member != null) {
                tuple.put(dimension, member);
            }
        }
        read.add(new Row(ledgerLabel, SortedTuple.fromMap(tuple), value));
    }

    private Set<Label> dimensionsOf(Label ledgerLabel) {
        return dimensionsOf(ledgers, ledgerLabel);
    }

    /** The dimensions of the ledger's lines: its own, then the standard ones. */
    static Set<Label> dimensionsOf(LedgerRegistry ledgers, Label ledgerLabel) {
        final Set<Label> dimensions = new LinkedHashSet<>(ledgers.getUsedDimensionsOf(ledgerLabel));
        dimensions.addAll(STANDARD_DIMENSIONS);
        return dimensions;
    }

    // Store: the rows as values of the edition's ledger set

    /**
     * Loads the cells of the rows from the edition and sets their values; a row whose cell the
     * edition does not have, or whose value does not read, fails.
     */
    @Override
    public LocalLedger getLocalLedger() {
        if (ledger == null) {
            if (rows != null && started) {
                rows.endDocument();
            }
            ledger = FormFormat.openLedger(application, edition, false, linesOf(read));
            for (final Row row : read) {
                final LedgerView cell = ledger.lookupCellByLabel(row.ledger, row.tuple);
                if (cell == null || cell.isReadOnly()) {
                    document.rejected++;
                } else if (!set(cell, row.value)) {
                    document.failed++;
                } else {
                    document.imported++;
                }
            }
        }
        return ledger.getLedger();
    }

    private static boolean set(LedgerView cell, String value) {
        if (!cell.getScope().isNumeric()) {
            return !cell.rejectsName(value);
        }
        try {
            return cell.accepts(value == null || value.isBlank() ? Decimal.NULL : Decimal.parse(value.trim()));
        } catch (final RuntimeException unreadable) {
            return false;
        }
    }

    /** A line for each row: its ledger over the single member of each of its dimensions. */
    private List<LedgerSpec> linesOf(List<Row> rows) {
        final List<LedgerSpec> lines = new ArrayList<>(rows.size());
        for (final Row row : rows) {
            final Map<Label, MemberSetSelector> selectors = new HashMap<>();
            for (final Label dimension : row.tuple.getLabels()) {
                final Label member = row.tuple.resolveAlias(dimension);
                selectors.put(dimension, (resolved, resolver) -> {
                    final Member found = resolved.findMember(member);
                    return found == null ? DimensionMemberSet.empty(resolved) : DimensionMemberSet.single(found);
                });
            }
            lines.add(new LedgerSpec(row.ledger, DimensionSpec.of(selectors)));
        }
        return lines;
    }

    /**
     * Writes the values into the edition; the application is told of the change when asked to.
     */
    @Override
    public ImportedDocument.Commit prepareCommit(String comment, MessageSink display, boolean recalculate,
            boolean notify) {
        getLocalLedger();
        return () -> {
            ledger.openTransaction(comment, true).commit();
            if (notify) {
                application.notifyChanged();
            }
        };
    }

    /** One row read: the cell it names and its value as text. */
    private static final class Row {

        final Label ledger;
        final LabelList tuple;
        final String value;

        Row(Label ledger, LabelList tuple, String value) {
            this.ledger = ledger;
            this.tuple = tuple;
            this.value = value;
        }
    }
}
