/*
 * Turns a document model into a grid of cells over a column axis and a row axis, backed by a
 * ledger. At construction it builds one CellContext per break row of the model and indexes them by
 * column and row depth. Those with a formula and a spec source are kept apart for recalculation.
 * Concrete cells are made on demand for each (column, row) element pair and held in a bounded
 * cache. As a LedgerUpdater it nests onBegin/onCommit batches and recalculates to a fixed point
 * when the outermost batch ends. evaluate, matches and validate resolve criteria to column and row
 * ranges and walk the cells of those ranges.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.localledger.LedgerUpdater;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.localledger.LedgerView2;
import com.misalia.app.common.textexp.CellCriteria;
import com.misalia.app.common.textexp.CellState;
import com.misalia.app.common.textexp.ComparisonPredicate;
import com.misalia.app.common.textexp.ExpressionMarker;
import com.misalia.app.common.textexp.NumericValue;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.collections.BoundedCache;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.lang.RowFilter;
import com.misalia.basis.util.lang.ValueSupplier;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.number.NumberFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class CellMatrix implements LedgerUpdater {

    /** The Constant OWNER_CLASS. */
    private static final Class<CellMatrix> OWNER_CLASS = CellMatrix.class;

    /** The Constant LOG. */
    private static final LocalizedName LOG = new LocalizedName(OWNER_CLASS);

    /** The Constant VALUE_GETTER. */
    private static final RowFilter<DocumentTemplate> VALUE_GETTER = (selectedCell) -> selectedCell.isPrinting();

    private static final RowFilter<DocumentTemplate> NOT_PROTECTED_TEST = (selectedCell) -> selectedCell.getProtectionLevel().isWritable();

    private static final RowFilter<DocumentTemplate> IS_OPEN_GETTER = (selectedCell) -> selectedCell.isEditing();

    /**
     * For each cell state used by matches, the test that every cell of a range must pass. Only the
     * three states registered in the static block below have a test.
     */
    private static final EnumMap<CellState, RowFilter<DocumentTemplate>> CRITERIA_TESTS = new EnumMap<>(CellState.class);

    /** The column index. */
    private final DocumentAxis columns;

    /** The row. */
    private final DocumentAxis rows;

    /** The dimension. */
    private final LabelList dimension;

    /** The ledger data. */
    private final LedgerView2 ledger;

    /**
     * Contexts keyed by the (column depth, row depth) pair of their spec info; createCell and
     * findCell look them up here. If two contexts have the same key, only the later one in
     * allCells is kept.
     */
    private final Map<CellSpecKey, CellContext> cellsByKey;

    /** The locale. */
    private final ValueSupplier<Locale> locale;

    /** The formatter. */
    private final ValueSupplier<Translator<Object, Object>> formatter;

    /**
     * Every context built from the model's break rows, in model order; validate and hasWarnings
     * walk this list.
     */
    private final List<CellContext> allCells;

    /**
     * The subset of allCells that has both a formula and a spec source. Only these are recomputed
     * by recalculate and counted by totalCellCount.
     */
    private final List<CellContext> cells;

    /** The dirty. */
    private boolean dirty = false;

    /**
     * True only while validate runs, so that endBatch and setAutoRefresh do not clear the dirty
     * flag that validate is setting.
     */
    private boolean validating;

    /**
     * Nesting depth of open batches, raised by onBegin and lowered by onCommit; recalculation
     * waits until it returns to zero.
     */
    private int batchDepth;

    /**
     * One-entry shortcut for getCell: a repeated request for the same column and row objects skips
     * the cache lookup.
     */
    private AbstractCell lastCell;

    /**
     * When false, ledger updates are not pushed to the axes and recalculate does nothing;
     * setAutoRefresh switches it.
     */
    private boolean autoRefresh = true;

    /** The cells. */
    private final Map<ElementPair, AbstractCell> cellCache = new BoundedCache<>(1024);

    static {
        CRITERIA_TESTS.put(CellState.IS_EMPTY, VALUE_GETTER);
        CRITERIA_TESTS.put(CellState.IS_PROTECTED, NOT_PROTECTED_TEST);
        CRITERIA_TESTS.put(CellState.IS_OPEN, IS_OPEN_GETTER);
    }

    /**
     * cells and cellsByKey are both derived from allCells, so all three share the same CellContext
     * objects. The model is read only here, to build them.
     */
    CellMatrix(final DocumentModel model, final DocumentAxis columns, final DocumentAxis rows,
            final ValueLookup ledgerGetter, final LedgerView2 ledgerData,
            final Map<DocumentSheet, LedgerSpec> ledgerSpecs,
            final LabelList dimension,
            final ValueSupplier<Locale> locale,
            final ValueSupplier<Translator<Object, Object>> formatter) {
        this.columns = columns;
        this.rows = rows;
        this.dimension = dimension;
        allCells = createCells(model.getSpec(), ledgerGetter, ledgerData, ledgerSpecs);
        cellsByKey = buildCellsByKey(allCells);
        cells = filterReadyCells(allCells);
        ledger = ledgerData;
        this.locale = locale;
        this.formatter = formatter;
    }

    private static Map<CellSpecKey, CellContext> buildCellsByKey(final List<CellContext> cells) {
        final Map<CellSpecKey, CellContext> map = new HashMap<>();
        for (final var c : cells) {
            map.put(c.getSpecInfo(), c);
        }
        return Collections.unmodifiableMap(map);
    }

    /** The current ledger version. */
    int getVersion() {
        // The ledger's size serves as a version number: recalculate compares it before and after a
        // pass to see whether the pass changed the ledger.
        return ledger.size();
    }

    /**
     * Gets the cell.
     *
     * @param column the column
     * @param row    the row
     * @return the cell
     */
    public DocumentTemplate getCell(final ColumnRow column, final ColumnRow row) {
        if (column == null) {
            throw new NullPointerException("Column is mandatory!");
        }
        if (row == null) {
            throw new NullPointerException("Row is mandatory!");
        }
        final DocumentAxis columnIndex2 = columns;
        // Axes are compared by identity, so an element from any other axis object is rejected.
        if (column.getAxis() != columnIndex2) {
            throw new IllegalArgumentException("Invalid column !");
        }
        final DocumentAxis rowIndex2 = rows;
        if (row.getAxis() != rowIndex2) {
            throw new IllegalArgumentException("Invalid row !");
        }
        // The two index lookups are only done when debug logging is on.
        if (LOG.isDebugEnabled()) {
            final int x = columnIndex2.indexOfColumnRow(column);
            final int y = rowIndex2.indexOfColumnRow(row);
            LOG.debug("[columnIndex, rowIndex] = [" + x + ", " + y + "]");
        }

        // reuse the most recently returned cell for the same (column, row) pair
        if (lastCell != null && lastCell.getFirstElement() == column && lastCell.getLastElement() == row) {
            return lastCell;
        }
        lastCell = getOrCreateCell(column, row);
        return lastCell;
    }

    @Override
    public void onUpdate(final LedgerView2 ledgerCell, final Label label, final LabelList labels) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("CELL CHANGED : " + label + " " + labels);
        }
        // While auto refresh is off, the update is dropped here; setAutoRefresh(true) later
        // discards ledger state and recalculates instead.
        if (autoRefresh) {
            updateCellsFor(label, labels);
        }
    }

    @Override
    public void onBegin() {
        if (!isDeferred()) {
            rows.invalidate();
            columns.invalidate();
        }
        beginBatch();
    }

    @Override
    public void onCommit() {
        endBatch();
    }

    @Override
    public void onReset() {
    }

    /**
     * Pushes one ledger change to the axes. For every context whose filter covers the label and
     * member list, both axes apply the change to the elements of that context's column and row
     * info.
     */
    private void updateCellsFor(final Label label, final LabelList labels) {
        LOG.entering("ensureColumnRowExistsFor", label, labels);
        for (final var cell : cellsByKey.values()) {
            if (cell.isInFilter(label, labels)) {
                columns.applyToElements(cell.getPrimaryInfo(), labels, cell);
                rows.applyToElements(cell.getSecondaryInfo(), labels, cell);
            }
        }
    }

    LedgerView2 getLedger() {
        return ledger;
    }

    private List<CellContext> filterReadyCells(final List<CellContext> allCell) {
        return allCell.stream()//
                .filter(c -> c.hasFormula() && c.hasSpecSource())//
                .toList();
    }

    private List<CellContext> createCells(final DocumentDefinition document,
            final ValueLookup ledgerGetter,
            final LedgerView2 ledgerData, final Map<DocumentSheet, LedgerSpec> ledgerSpecs) {
        // Creates one CellContext per break row. Each context gets two criteria factories over the
        // same ledger and document: one with the default scope and one scoped to SpecScope.CELL.
        return document.getBreakRows().stream().map(l -> {
            final CellRangeCriteriaFactory scopingRowLabelToLoopSpecs;
            scopingRowLabelToLoopSpecs = new CellRangeCriteriaFactory(ledgerData, document, l, ledgerGetter);
            final CellRangeCriteriaFactory cellCriteria;
            cellCriteria = new CellRangeCriteriaFactory(ledgerData, document, l,
                    SpecScope.CELL, ledgerGetter);
            // Map.get yields null when ledgerSpecs has no entry for this break row, and that null
            // is passed into the context.
            final var ledgerSpec = ledgerSpecs.get(l);
            return new CellContext(l, ledgerSpec, ledgerData.getSource(), scopingRowLabelToLoopSpecs, cellCriteria);
        }).toList();
    }

    CellContext findCell(final DocumentField column, final DocumentField row) {
        if (column == null || row == null) {
            return null;
        }
        // Only the depths of the two fields form the key, so all fields at the same column and row
        // depths map to the same context. The result is null when either field is null or when no
        // context has that pair.
        final var key = new CellSpecKey(column.getDepth(), row.getDepth());
        return cellsByKey.get(key);
    }

    Decimal evaluate(final DocumentTemplate anchorCell, final CellCriteria criteria,
            final List<Pair<ExpressionMarker, ComparisonPredicate>> extraTestNumberCriteria, final EvaluationContext evaluation) {

        final ColumnRow anchor1ColumnSpec = anchorCell == null ? null : anchorCell.getFirstElement();
        final ColumnRow anchor1RowSpec = anchorCell == null ? null : anchorCell.getLastElement();

        final List<ColumnRow> columns = this.columns.lookup(anchor1ColumnSpec, criteria.columnCriteria());
        final List<ColumnRow> rows = this.rows.lookup(anchor1RowSpec, criteria.rowCriteria());

        final BinaryPredicate calc = buildPredicate(anchor1ColumnSpec, anchor1RowSpec, columns, rows,
                extraTestNumberCriteria);
        // A null predicate means an extra criterion's range did not match the main range's shape,
        // which gives Decimal.INVALID. An empty main range with valid criteria gives Decimal.EMPTY
        // in evaluateCellRange instead.
        if (calc == null) {
            return Decimal.INVALID;
        }
        return evaluateCellRange(columns, rows, calc, evaluation);
    }

    private BinaryPredicate buildPredicate(final ColumnRow anchor1ColumnSpec, final ColumnRow anchor1RowSpec,
            final List<ColumnRow> columns, final List<ColumnRow> rows,
            final List<Pair<ExpressionMarker, ComparisonPredicate>> predicates) {
        // Starting from ALWAYS_TRUE means that with no extra criteria every offset of the range
        // passes. Each extra criterion adds a CoordinatePredicate joined with and.
        BinaryPredicate calc = BinaryPredicate.ALWAYS_TRUE;

        for (final var additionPredicate : predicates) {
            // The first element of each pair is cast to CellCriteria, so any other
            // ExpressionMarker here throws ClassCastException.
            final var c = (CellCriteria) additionPredicate.first;
            final var test = additionPredicate.second;
            final var additionColumns = this.columns.lookup(anchor1ColumnSpec, c.columnCriteria());
            final var additionRows = this.rows.lookup(anchor1RowSpec, c.rowCriteria());
            // Each extra range must have the same width and height as the main one, because
            // CoordinatePredicate reads it at the main range's offsets. For example, a main range
            // of 3 columns by 2 rows with an extra range of 3 columns by 1 row returns null.
            if (additionColumns.size() != columns.size() || additionRows.size() != rows.size()) {
                // abandon
                return null;
            }

            calc = calc.and(new CoordinatePredicate(test, additionColumns, additionRows));
        }
        return calc;
    }

    Value getCellExpression(final DocumentTemplate anchorCell, final CellCriteria criteria) {
        // Only the top-left cell of the resolved range is used. When nothing resolves, the result
        // is an empty numeric value rather than null.
        final DocumentTemplate targetCell = findCellByCriteria(anchorCell, criteria);
        if (targetCell == null) {
            return new NumericValue(Decimal.EMPTY);
        }
        final var otherSpec = targetCell.getTextSettings();
        return otherSpec;
    }

    /**
     * Gets the other cell text.
     *
     * @param anchorCell the anchor cell
     * @param criteria   the criteria
     * @return the other cell text
     */
    String getCellText(final DocumentTemplate anchorCell, final CellCriteria criteria) {
        final DocumentTemplate targetCell = findCellByCriteria(anchorCell, criteria);
        if (targetCell == null) {
            // An unresolved range gives an empty string, never null.
            return "";
        }
        final var otherCellText = targetCell.getName();
        return otherCellText;
    }

    private DocumentTemplate findCellByCriteria(final DocumentTemplate anchorCell, final CellCriteria criteria) {
        final ColumnRow anchor1ColumnSpec = anchorCell == null ? null : anchorCell.getFirstElement();
        final ColumnRow anchor1RowSpec = anchorCell == null ? null : anchorCell.getLastElement();

        final List<ColumnRow> columns = this.columns.lookup(anchor1ColumnSpec, criteria.columnCriteria());
        final List<ColumnRow> rows = this.rows.lookup(anchor1RowSpec, criteria.rowCriteria());

        // If either list is empty, there is no cell. Otherwise the first column and the first row
        // are taken, so a multi-cell range reduces to its top-left cell.
        if (columns.size() == 0 || rows.size() == 0) {
            return null;
        }
        final ColumnRow column = columns.get(0);
        final ColumnRow row = rows.get(0);
        final var otherCell = getOrCreateCell(column, row);
        return otherCell;
    }

    private boolean isDeferred() {
        // Deferred mode is read from the row axis only, for both onBegin and flushDeferred.
        return this.rows.isDeferred();
    }

    void flushDeferred() {
        // This runs an empty begin/end pair. With no batch open, batchDepth goes from 0 to 1 and
        // back to 0, so endBatch recalculates. Inside an open batch the pair has no net effect.
        if (isDeferred()) {
            this.beginBatch();
            this.endBatch();
        }
    }

    Locale getLocale() {
        return locale.get();
    }

    Translator<Object, Object> getDataFormat() {
        return formatter.get();
    }

    LabelList getDimension() {
        return dimension;
    }

    private void beginBatch() {
        batchDepth++;
    }

    private void endBatch() {
        batchDepth--;

        // Only the outermost commit recalculates. After two onBegin calls the depth is 2. The
        // first onCommit lowers it to 1 and does nothing; the second reaches 0 and recalculates.
        if (batchDepth == 0) {
            recalculate();
            if (!validating) {
                clearDirty();
            }
        }
    }

    void setAutoRefresh(final boolean autoRefresh) {
        // Setting the current value again is a no-op. Turning refresh on calls ledger.discard and
        // then recalculates. Turning it off also reaches recalculate, but that returns at once
        // because autoRefresh is already false, so only the dirty flag is cleared.
        if (this.autoRefresh == autoRefresh) {
            return;
        }
        this.autoRefresh = autoRefresh;
        if (autoRefresh) {
            ledger.discard();
        }
        recalculate();
        if (!validating) {
            clearDirty();
        }
    }

    /**
     * Gets the or create cell.
     *
     * @param column the column
     * @param row    the row
     * @return the or create cell
     */
    private AbstractCell getOrCreateCell(final ColumnRow column, final ColumnRow row) {
        final var k = new ElementPair(column, row);
        // Cells are kept in a cache bounded at 1024 entries. Any pair not found there, whether
        // never built or no longer held, is built again by createCell.
        AbstractCell matrixCell = cellCache.get(k);
        if (matrixCell == null) {
            matrixCell = createCell(k);
            cellCache.put(matrixCell.cellKey, matrixCell);
        }
        return matrixCell;

    }

    private AbstractCell createCell(final ElementPair rawCellKey) {
        final ColumnRow column = rawCellKey.first;
        final ColumnRow row = rawCellKey.second;
        final DocumentField columnSpec = column.getSpec2();
        final DocumentField rowSpec = row.getSpec2();
        // The context is found by the depths of both elements' specs. A depth pair with no context
        // gives null here, and the next line throws NullPointerException.
        final CellSpecKey cellKey = new CellSpecKey(columnSpec.getDepth(), rowSpec.getDepth());
        final var context = cellsByKey.get(cellKey);

        // The member tuple combines the matrix dimension with the sizes of the column and row
        // elements. It is used below to address the ledger cell and the subtotal range.
        final LabelList memberTuple = context.resolveMemberTuple(dimension, column.getSize(), row.getSize());

        LedgerView ledgerCell = null;
        // An enabled context must have a matching ledger cell, otherwise IllegalStateException is
        // thrown; a disabled one leaves it null.
        if (context.isEnabled()) {
            ledgerCell = ledger.lookupCellByLabel(context.getKey(), memberTuple);
            if (ledgerCell == null) {
                throw new IllegalStateException("Ledger cell not exist for ledger[" + context.getKey() + "], member tuple "
                        + memberTuple + ".");
            }
        }
        // Formula contexts become calculated cells even with a null ledger cell. All other
        // contexts need a ledger cell, so a context that is neither enabled nor a formula fails in
        // requireNonNull.
        if (context.hasFormula()) {
            return createFormulaCell(rawCellKey, context, memberTuple, ledgerCell, context.getFormat());
        }
        // ledger must exist
        return createLedgerCell(rawCellKey, Objects.requireNonNull(ledgerCell), context);
    }

    private AbstractCell createLedgerCell(final ElementPair cellKey, final LedgerView ledgerCell,
            final CellContext spec) {

        // The cell class is chosen by the kind of the ledger cell's scope: ENUM and BOOL share one
        // class, NUMERIC has another, and NONE, TEXTUAL and MARKUP a third.
        return switch (ledgerCell.getScope().getKind()) {
        case ENUM, BOOL -> new CellMatrixColumnView(this, cellKey, spec, ledgerCell);
        case NUMERIC -> new DataCell(this, cellKey, spec, ledgerCell);
        case NONE, TEXTUAL, MARKUP -> new LocalDocument(this, cellKey, spec, ledgerCell);
        };
    }

    private AbstractCell createFormulaCell(final ElementPair cellKey, final CellContext spec,
            final LabelList memberTuple,
            final LedgerView ledgerCell, final NumberFormat formatter) {
        // The subtotal range for the member tuple is resolved from the ledger once, when the cell
        // is made, and handed to CalcCell.
        final var selectableValueRange = ledger.resolveSubtotal(memberTuple);
        return new CalcCell(this, cellKey, spec, memberTuple, selectableValueRange,
                ledgerCell,
                formatter);
    }

    /**
     * Upper bound on recalculation passes: the number of cells across all ready contexts. For
     * example, one context spanning 4 columns and 3 rows adds 12.
     */
    private int totalCellCount() {
        int total = 0;
        for (final var cell : cells) {
            total += cellCountFor(cell);
        }
        return total;
    }

    private int cellCountFor(final CellContext definition) {
        return columns.countOf(definition.getPrimaryInfo())
                * rows.countOf(definition.getSecondaryInfo());
    }

    private void recalculate() {
        // Nothing to do when refresh is off or when no context has a formula.
        if (!autoRefresh) {
            return;
        }

        if (cells.isEmpty()) {
            return;
        }

        final var subtotalCalculator = new ReflectCalcProcessor(this);

        // repeat until the ledger version no longer changes
        int i = 0;
        // Fixed-point loop. Each pass visits every cell of every ready context through one
        // ReflectCalcProcessor and stops when the ledger size is the same before and after the
        // pass. Otherwise it repeats, for at most totalCellCount passes: with 12 cells, i runs
        // from 0 to 11, so there are at most 12 passes. The do-while still runs one pass when
        // totalCellCount is 0.
        do {
            final int version = getVersion();
            for (final var cell : cells) {
                forEachCell(cell, subtotalCalculator);
            }
            final int version2 = getVersion();
            if (version == version2) {
                // stable
                break;
            }
            i += 1;
        } while (i < totalCellCount());
    }

    private void forEachCell(final CellContext context, final ArrayCallback<AbstractCell> callback) {
        final var columns = this.columns.elementsOf(context.getPrimaryInfo());
        final var rows = this.rows.elementsOf(context.getSecondaryInfo());
        // The visiting order depends on the context: shared-spec contexts go row by row and others
        // column by column. This decides which cells a pass computes first.
        if (context.isSharedSpec()) {
            for (final var row : rows) {
                for (final var col : columns) {
                    final AbstractCell cell = getOrCreateCell(col, row);
                    callback.process(cell);

                }
            }
        } else {

            for (final var col : columns) {
                for (final var row : rows) {
                    final AbstractCell cell = getOrCreateCell(col, row);
                    callback.process(cell);

                }
            }
        }
    }

    private void clearDirty() {
        dirty = false;

    }

    boolean isDirty() {
        return dirty;
    }

    boolean hasWarnings() {
        for (final var c : allCells) {
            // Returns true at the first context whose isValid reports true for WARNING, without
            // creating any cells.
            if (c.isValid(ValidationLevel.WARNING)) {
                return true;
            }
        }
        return false;
    }

    List<ValidationMessage> validate(final ValidationLevel maxDepth, final boolean sheetSpoolValidated) {
        // Issues are capped at 20, plus one summary message when the cap is exceeded.
        final var maxMessages = 20;

        validating = true;
        try {
            clearDirty();

            final ValidationLevel[] levels = new ValidationLevel[] { ValidationLevel.ERROR, ValidationLevel.WARNING };
            final List<ValidationMessage> issues = new ArrayList<>();
            for (final var level : levels) {
                // Levels are checked as ERROR then WARNING. Each level is taken only when it
                // compares at or after maxDepth in ValidationLevel's ordering.
                if (level.compareTo(maxDepth) >= 0) {
                    // Asks for one more than the cap so that an overflow can be detected.
                    final var errors = collectIssues(level, sheetSpoolValidated, maxMessages + 1);
                    issues.addAll(errors);
                    // For example, 15 errors and 21 warnings give 36 issues. They are cut to the
                    // first 20 (15 errors, 5 warnings), a summary message is appended, and no
                    // further level is collected.
                    if (issues.size() > maxMessages) {
                        truncateWarnings(issues, maxMessages);
                        break;
                    }
                }
            }
            // After this, dirty means the last validation found issues. The ledger's own validate
            // runs next, and validating is reset in finally even if either step throws.
            dirty = !issues.isEmpty();
            ledger.validate();
            return issues;
        } finally {
            validating = false;
        }

    }

    private void truncateWarnings(final List<ValidationMessage> issues, final int maxMessages) {
        if (issues.size() <= maxMessages) {
            return;
        }
        // drop last exceed error messages
        removeExcess(issues, maxMessages);

        // Trimming drops entries from the end, so errors, which are collected first, are kept
        // before warnings. The summary is ERROR level if any error remains, else WARNING. Its
        // message is chosen by that level and formatted with the cap in the matrix locale.
        final boolean hasError = containsError(issues);
        final ValidationLevel level = hasError ? ValidationLevel.ERROR : ValidationLevel.WARNING;
        final var messageKey = hasError ? "057" : "058";
        final String text = DocumentMessages.MESSAGES.getMessage(messageKey, new Object[] { maxMessages }).getText(getLocale());
        issues.add(new ValidationMessage(level, text));
    }

    private boolean containsError(final List<ValidationMessage> issues) {
        return issues.stream().anyMatch(message -> ValidationLevel.ERROR.equals(message.getLevel()));
    }

    private void removeExcess(final List<ValidationMessage> issues, final int maxMessages) {
        while (issues.size() > maxMessages) {
            issues.remove(issues.size() - 1);
        }
    }

    private List<ValidationMessage> collectIssues(final ValidationLevel level, final boolean ledgerValidated,
            final int maxMessages) {
        final List<ValidationMessage> errors = new ArrayList<>();
        for (final CellContext rule : allCells) {
            // Contexts with no validation applicable at this level are skipped without building
            // their cells.
            final var applicable = rule.listFor(level, ledgerValidated);
            if (applicable.isEmpty()) {
                continue;
            }
            final var rows = this.rows.elementsOf(rule.getSecondaryInfo());
            final var columns = this.columns.elementsOf(rule.getPrimaryInfo());
            for (final var row : rows) {
                for (final ColumnRow col : columns) {

                    // Cells are built row by row, and each validation returns null when it finds
                    // no issue.
                    final AbstractCell cell = getOrCreateCell(col, row);
                    for (final FieldValidation entry : applicable) {
                        final ValidationMessage issue = entry.createMessage(cell);
                        if (issue == null) {
                            continue;
                        }
                        errors.add(issue);
                        // Stops as soon as the given limit is reached, even partway through a
                        // cell's validations.
                        if (errors.size() >= maxMessages) {
                            return errors;
                        }
                    }
                }
            }
        }
        return errors;

    }

    private Decimal evaluateCellRange(final List<ColumnRow> columns, final List<ColumnRow> rows,
            final BinaryPredicate binaryPredicate, final EvaluationContext evaluation) {

        final int w = columns.size();
        final int h = rows.size();

        // Offsets x and y below index the columns and rows lists, the same offsets
        // CoordinatePredicate reads from the extra ranges.
        if (w == 0 || h == 0) {
            return Decimal.EMPTY;
        }

        final AbstractValueTracker tracker = evaluation.getTracker();
        // A single cell gets a handle from the tracker straight away, without a refresh. A larger
        // range refreshes the tracker, applies each passing cell row by row, and returns early
        // once the tracker reports ready.
        if (w == 1 && h == 1) {

            if (binaryPredicate.isTrue(0, 0)) {
                return tracker.createHandle(getOrCreateCell(columns.get(0), rows.get(0)));
            } else {
                return Decimal.EMPTY;
            }
        } else {
            tracker.refresh();
            int y = 0;
            for (final var row : rows) {
                int x = 0;
                for (final var col : columns) {
                    if (binaryPredicate.isTrue(x, y)) {
                        final AbstractCell otherCell = getOrCreateCell(col, row);
                        tracker.apply(otherCell);
                        if (tracker.isReady()) {
                            // result already decided
                            return tracker.getHandle();
                        }
                    }
                    x += 1;
                }
                y += 1;
            }
            return tracker.getHandle();

        }
    }

    boolean matches(final CellState criteriaType, final DocumentTemplate otherCell, final CellCriteria criteria) {

        final ColumnRow column1ColumnSpec = otherCell == null ? null : otherCell.getFirstElement();
        final ColumnRow anchor1RowSpec = otherCell == null ? null : otherCell.getLastElement();

        final List<ColumnRow> columns = this.columns.lookup(column1ColumnSpec, criteria.columnCriteria());
        final List<ColumnRow> rows = this.rows.lookup(anchor1RowSpec, criteria.rowCriteria());

        // True when every cell of the range resolved relative to otherCell passes the state's
        // test. An empty range gives true, because allAccept finds nothing to reject.
        final var isValid = allAccept(CRITERIA_TESTS.get(criteriaType), columns, rows);
        return isValid;

    }

    private boolean allAccept(final RowFilter<DocumentTemplate> test, final List<ColumnRow> columns,
            final List<ColumnRow> rows) {

        // Column-major scan that stops at the first cell failing the test.
        for (final var column : columns) {
            for (final var row : rows) {
                final var otherCell = getOrCreateCell(column, row);
                if (!test.accepts(otherCell)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Passes the offset (x, y) of the main range when the cell at the same offset of an extra
     * criterion's range satisfies the comparison.
     */
    private final class CoordinatePredicate implements BinaryPredicate {
        private final ComparisonPredicate test;
        private final List<ColumnRow> columns;
        private final List<ColumnRow> rows;

        CoordinatePredicate(final ComparisonPredicate test, final List<ColumnRow> columns, final List<ColumnRow> rows) {
            this.test = test;
            this.columns = columns;
            this.rows = rows;
        }

        @Override
        public boolean isTrue(final int x, final int y) {
            // Tests the text settings value of the cell at the same offset in the extra range.
            // buildPredicate ensures the extra range has the main range's size, so these offsets
            // stay in bounds.
            return test.matches(getOrCreateCell(columns.get(x), rows.get(y)).getTextSettings());
        }
    }
}
