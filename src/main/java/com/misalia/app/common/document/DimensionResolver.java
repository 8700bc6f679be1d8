/*
 * Describes one document cell formed by a column layout and a row layout, and works out which
 * dimension members that cell gets. The constructor derives everything once: the cell key from the
 * depths of the two layouts, the set of loop members whose dimension is sourced from the column or
 * the row side, the column and row points of view filtered by source scope, and the columnOnly
 * flag for the period dimension. After that the object only answers queries. resolveLedger merges
 * points of view and translated dimension rules into a LedgerSpec, and resolveAmount picks each
 * dimension's member from the point of view that its scope names.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.app.common.memberset.DimensionSpec;
import com.misalia.app.common.memberset.MemberMap;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.util.collection.ArrayChecks;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DimensionResolver implements DocumentSheet {

    private static final Class<DimensionResolver> logClass = DimensionResolver.class;
    private static final LocalizedName logger = new LocalizedName(logClass);

    private final CellSpecKey cellId;
    private final ColumnRowLayout columnSpec;
    private final ColumnRowLayout rowSpec;
    private final CompiledRuleList arbitrationOptions;
    /**
     * The loops from both layouts whose dimension is sourced from their own side; accepts reads
     * it, and it is unmodifiable after construction.
     */
    private final Set<CellSpec2> memberSet;
    private final LabelList cellPov;
    private final LabelList columnPov;
    private final LabelList rowPov;
    private final DocumentContext2 context;
    /**
     * True when period is sourced from COLUMN but the column point of view has no period member;
     * isHidden returns it.
     */
    private final boolean columnOnly;
    private final boolean strict;
    private final boolean optional;
    private final boolean mandatory;
    private final SpecScope defaultSourceType;
    private final TextExpression2 textExpression;
    private final com.misalia.basis.label.Label ledger;
    private final com.misalia.basis.config.SettingsContext ledgerKind;
    private final Map<com.misalia.basis.label.Label, SpecScope> sourceTypes;
    private final List<FormatSpec> filters;
    private final Map<com.misalia.basis.label.Label, MemberSetFactory> dimensionMap;

    DimensionResolver(
            ColumnRowLayout columnSpec,
            ColumnRowLayout rowSpec,
            com.misalia.basis.label.Label ledger,
            com.misalia.basis.config.SettingsContext context,
            DocumentContext2 renderer,
            Map<com.misalia.basis.label.Label, SpecScope> sourceTypes,
            Map<com.misalia.basis.label.Label, MemberSetFactory> dimensionMap,
            SpecScope defaultSourceType,
            TextExpression2 textExpression,
            boolean mandatory,
            boolean optional,
            List<FormatSpec> filters,
            CompiledRuleList arbitrationOptions,
            LabelList cellPov,
            boolean strict) {
        this.columnSpec = columnSpec;
        this.rowSpec = rowSpec;
        // The key uses the depth of each layout, so two cells share a key only when both depths
        // match.
        this.cellId = new CellSpecKey(columnSpec.getDepth(), rowSpec.getDepth());
        this.ledger = ledger;
        this.ledgerKind = context;
        this.context = renderer;
        this.sourceTypes = sourceTypes;
        this.dimensionMap = dimensionMap;
        this.defaultSourceType = defaultSourceType;
        this.textExpression = textExpression;
        this.mandatory = mandatory;
        this.optional = optional;
        this.filters = filters;
        this.arbitrationOptions = arbitrationOptions;
        this.cellPov = cellPov;

        Set<CellSpec2> memberSet = new HashSet<>();
        // Column-side loops are kept only when their key maps to COLUMN, and row-side loops only
        // when it maps to ROW; loops with another scope or no scope are left out.
        collectMembers(cellId, SpecScope.COLUMN, this.columnSpec, sourceTypes,
                memberSet);
        collectMembers(cellId, SpecScope.ROW, rowSpec, sourceTypes, memberSet);
        this.memberSet = Collections.unmodifiableSet(memberSet);
        // Built only from entries of the column layout whose dimension is COLUMN-scoped, and
        // likewise for the row, so one dimension never appears in both.
        this.columnPov = filterByType(SpecScope.COLUMN, columnSpec, sourceTypes);
        this.rowPov = filterByType(SpecScope.ROW, rowSpec, sourceTypes);
        com.misalia.basis.label.Label period = com.misalia.app.common.dimension.DimensionUtil.period;
        // Example: with period mapped to COLUMN and no period in columnPov the flag is true. With
        // period unmapped, get returns null, equals is false and the flag is false.
        this.columnOnly = SpecScope.COLUMN.equals(this.sourceTypes.get(period))
                && !columnPov.containsLabel(period);
        this.strict = strict;
    }

    /**
     * The column-scoped point of view computed in the constructor; the row counterpart comes back
     * from getClosingBalance.
     */
    @Override
    public final LabelList getOpeningBalance() {
        return columnPov;
    }

    @Override
    public final LabelList getClosingBalance() {
        return rowPov;
    }

    @Override
    public final LabelList getTotal() {
        return cellPov;
    }

    @Override
    public final CellSpecKey getOptions() {
        return cellId;
    }

    @Override
    public final DocumentField getFirstField() {
        return columnSpec;
    }

    @Override
    public final DocumentField getLastField() {
        return rowSpec;
    }

    @Override
    public final com.misalia.basis.label.Label getKey() {
        return ledger;
    }

    @Override
    public final com.misalia.basis.config.SettingsContext getContext() {
        return ledgerKind;
    }

    @Override
    public final DocumentContext2 getRenderer() {
        return context;
    }

    @Override
    public final Map<com.misalia.basis.label.Label, SpecScope> getCells() {
        return sourceTypes;
    }

    @Override
    public final SpecScope getCurrentCell() {
        return defaultSourceType;
    }

    @Override
    public final TextExpression2 getTextScope() {
        return textExpression;
    }

    /**
     * A cell without a text expression is always calculated. With an expression, the answer is the
     * mandatory flag, through isOpen.
     */
    @Override
    public final boolean isCalculated() {

        if (isRecalculated()) {
            return isOpen();
        }
        return true;
    }

    @Override
    public final boolean isRecalculated() {
        return getTextScope() != null;
    }

    @Override
    public final boolean isOpen() {
        return mandatory;
    }

    /** The value spec's format-text-with-markup flag. */
    @Override
    public final boolean hasData() {
        return optional;
    }

    /**
     * Keys missing from sourceTypes give null and are skipped. The == check is valid because
     * SpecScope values are enum constants.
     */
    private static void collectMembers(CellSpecKey cellId, SpecScope spec,
            ColumnRowLayout regionSpec,
            Map<com.misalia.basis.label.Label, SpecScope> sourceTypes, Set<CellSpec2> memberSet) {

        logger.debug(cellId, spec);
        Map<com.misalia.basis.label.Label, CellSpec2> loopsByKey = regionSpec.getLoopsByKey();
        for (Map.Entry<com.misalia.basis.label.Label, CellSpec2> entry : loopsByKey.entrySet()) {
            com.misalia.basis.label.Label key = entry.getKey();
            CellSpec2 member = entry.getValue();
            SpecScope type = sourceTypes.get(key);
            if (type == spec) {
                memberSet.add(member);

                logger.debug(key, member.getDepth());
            }
        }
    }

    @Override
    public final boolean accepts(CellSpec2 cellSpec) {
        return memberSet.contains(cellSpec);
    }

    @Override
    public final List<FormatSpec> getEntries() {
        return filters;
    }

    @Override
    public final CompiledRuleList getFormatting() {
        return arbitrationOptions;
    }

    @Override
    public final boolean isHidden() {
        return columnOnly;
    }

    @Override
    public final boolean isFrozen() {
        return strict;
    }

    @Override
    public final LedgerSpec resolveLedger(
            Set<com.misalia.basis.label.Label> dimensionLabels,
            LabelList combinedPov,
            com.misalia.basis.label.Label idForDate,
            LabelList defaultCurrencies,
            Expression businessDateExpression) {
        // Only the two collections are checked up front; idForDate, defaultCurrencies and
        // businessDateExpression are passed on as they are.
        ArrayUtil.checkNotNull(dimensionLabels, logClass, "createLedgerRegionSpec",
                "dimensionLabels");
        ArrayUtil.checkNotNull(combinedPov, logClass, "createLedgerRegionSpec", "combinedPov");
        MemberMap resolved = resolveDimensions(dimensionLabels, combinedPov,
                idForDate, defaultCurrencies, businessDateExpression);
        return new LedgerSpec(ledger, resolved);
    }

    private MemberMap resolveDimensions(Set<com.misalia.basis.label.Label> dimensionLabels,
            LabelList combinedPov, com.misalia.basis.label.Label idForDate,
            LabelList defaultCurrencies, Expression businessDateExpression) {
        // The dimension rules in dimensionMap are translated against the combined point of view.
        // That point of view, as a tuple, is then merged with them and cut down to the requested
        // labels.
        MemberMap ruleSpec = DimensionSpec.ofTranslated(dimensionMap,
                combinedPov, idForDate, defaultCurrencies,
                businessDateExpression);
        MemberMap dimensions = SortedTuple.toSchema(combinedPov)
                .merge(ruleSpec).restrictTo(dimensionLabels);

        // Only a cell without a text expression must cover every requested dimension. For example,
        // asking for 4 labels and getting 3 throws and names the missing label, while a cell with
        // an expression gets the partial map back.
        if (!isRecalculated() && dimensions.labels().size() != dimensionLabels.size()) {

            // After the removal, this set holds the requested labels that did not resolve; they
            // are joined with commas for the message.
            Set<com.misalia.basis.label.Label> defined = new HashSet<>(dimensionLabels);
            defined.removeAll(dimensions.labels());
            String names = ArrayChecks.join(defined.toArray(), ",");
            throw new IllegalStateException(
                    "Dimension [" + names + "] is required but not specified. "
                    + "ColumnId(" + getOptions().getColumn() + "), "
                    + "RowId(" + getOptions().getRow() + "), "
                    + "Ledger:\"" + getKey() + "\".");
        }

        return dimensions;
    }

    @Override
    public final LabelList resolveAmount(Set<com.misalia.basis.label.Label> labels,
            LabelList configuredPov, LabelList opening,
            LabelList closing) {

        logger.debug("arbitrate() started:");
        // Example: labels {account, period}, with period mapped to COLUMN and opening holding
        // period member m, while account has no scope. The result is {period=m}. Dimensions with
        // no scope, or with no member in the chosen list, are left out.
        Map<com.misalia.basis.label.Label, com.misalia.basis.label.Label> cellValues =
                new HashMap<>(labels.size());
        for (com.misalia.basis.label.Label dimension : labels) {
            com.misalia.basis.label.Label member = null;
            SpecScope sourceType = sourceTypes.get(dimension);
            if (sourceType != null) {
                LabelList mixedPov;
                switch (sourceType) {
                    case COLUMN:
                        mixedPov = opening;
                        break;
                    case ROW:
                        mixedPov = closing;
                        break;
                    case CELL:
                        mixedPov = cellPov;
                        break;
                    case DOCUMENT:
                        mixedPov = configuredPov;
                        break;
                    default:
                        // Any SpecScope constant not listed above ends up here and throws.
                        throw new IncompatibleClassChangeError();
                }
                // A null result is not put into the map, so that dimension is absent from the
                // returned tuple.
                member = mixedPov.resolveAlias(dimension);
            }

            logger.debug("[Dimension,SpecSourceType,Member]", dimension,
                    sourceType, member);

            if (member != null) {
                cellValues.put(dimension, member);
            }
        }
        logger.debug("arbitrate() finished:");

        return SortedTuple.fromMap(cellValues);
    }

    @Override
    public final SpecScope getCell(com.misalia.basis.label.Label name) {
        return sourceTypes.get(name);
    }

    /**
     * Walks the layout's amount list by position and keeps each pair whose dimension has the given
     * scope. For example, [(account,a1),(entity,e1)] with account mapped to ROW gives {account=a1}
     * for ROW and {} for COLUMN. If one dimension appears twice, the later position wins.
     */
    private static LabelList filterByType(SpecScope spec,
            ColumnRowLayout regionSpec, Map<com.misalia.basis.label.Label, SpecScope> sourceTypes) {

        Map<com.misalia.basis.label.Label, com.misalia.basis.label.Label> scoped =
                new HashMap<>();
        LabelList axis = regionSpec.getAmount();
        int axisSize = axis.size();
        for (int i = 0; i < axisSize; i++) {
            com.misalia.basis.label.Label dimension = axis.labelAt(i);
            com.misalia.basis.label.Label member = axis.labelFor(i);
            SpecScope sourceType = sourceTypes.get(dimension);
            if (sourceType == spec) {
                scoped.put(dimension, member);
            }
        }

        return SortedTuple.fromMap(scoped);
    }

}
