/*
 * Holds what a cell needs from its spec sheet: compiled formulas, the dimension keys it may see or
 * reference, an optional member-set filter and validation lookups. The constructor builds all of
 * it once from the sheet, ledger spec, registry and two evaluation environments. Later methods
 * mostly read through to the sheet or delegate to these compiled parts. Cells call evaluate to
 * compute values, and accepts or isInFilter to decide which cells or member tuples belong to this
 * context.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.ExpressionSource;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.number.NumberFormat;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.List;
import java.util.Set;

final class CellContext {
    private final DocumentSheet cellSpec;
    private final Set<Label> visibleKeys;
    private final Set<Label> referenceKeys;
    private final BindingTable formulaContext;
    private final ExpressionSource formulaSource;
    private final MemberSet filter;
    private final ValidationIndex formulaResolver;

    CellContext(DocumentSheet spec, LedgerSpec ledgerSpec, LedgerRegistry registry, EvalEnvironment environment,
                EvalEnvironment cellEnvironment) {
        this.cellSpec = spec;
        // No ledger spec means no filter, and isInFilter then answers false for every tuple.
        this.filter = ledgerSpec == null ? null : ledgerSpec.getDimensions().memberSetFor(registry);
        // Compiled from the sheet's text scope; stays null when the sheet has no current cell
        // source type.
        this.formulaSource = buildEvaluator(this.cellSpec, environment);
        this.formulaResolver = new ValidationIndex(spec, cellEnvironment);
        // A sheet without a key sees every dimension in the registry but references none, so
        // accepts returns false for every cell; a keyed sheet sees and references exactly the
        // dimensions its key uses.
        if (this.cellSpec.getKey() == null) {
            this.referenceKeys = Collections.emptySet();
            this.visibleKeys = registry.getDimensionMap().keySet();
        } else {
            this.referenceKeys = registry.getUsedDimensionsOf(this.cellSpec.getKey());
            this.visibleKeys = this.referenceKeys;
        }
        // The cell-formula binding table is compiled with the cell environment, while
        // formulaSource uses the general environment.
        this.formulaContext = spec.getFormatting().compile(FormulaType.CELL_FORMULA, cellEnvironment);
    }

    CellSpecKey getSpecInfo() {
        return this.cellSpec.getOptions();
    }

    Label getKey() {
        return this.cellSpec.getKey();
    }

    boolean isFlagged() {
        return this.cellSpec.isFrozen();
    }

    DocumentField getPrimaryInfo() {
        return this.cellSpec.getFirstField();
    }

    DocumentField getSecondaryInfo() {
        return this.cellSpec.getLastField();
    }

    DocumentSheet getSpec() {
        return this.cellSpec;
    }

    boolean isSharedSpec() {
        return this.cellSpec.isHidden();
    }

    BindingTable getFormulaContext() {
        return this.formulaContext;
    }

    LabelList resolveMemberTuple(LabelList first, LabelList second, LabelList third) {
        return this.cellSpec.resolveAmount(this.visibleKeys, first, second, third);
    }

    boolean isInFilter(Label label, LabelList tuple) {
        if (this.filter == null) {
            return false;
        }
        // A tuple counts only when the label matches this context's key and the filter contains
        // the tuple.
        if (!this.getKey().sameAs(label)) {
            return false;
        }
        return this.filter.containsTuple(tuple);
    }

    boolean accepts(CellSpec2 cell) {
        // The check against referenced dimensions comes before the sheet's own acceptance test.
        if (!this.referenceKeys.contains(cell.getLabel())) {
            return false;
        }
        return this.cellSpec.accepts(cell);
    }

    boolean isEnabled() {
        return this.cellSpec.isCalculated();
    }

    boolean hasFormula() {
        return this.cellSpec.isRecalculated();
    }

    boolean hasSpecSource() {
        return this.cellSpec.isOpen();
    }

    NumberFormat getFormat() {
        return this.cellSpec.getContext().getNumberFormat();
    }

    DocumentContext2 getDocumentContext() {
        return this.cellSpec.getRenderer();
    }

    Value evaluate(AbstractCell cell) {
        // Evaluation requires the sheet to be marked recalculated; otherwise it throws
        // IllegalStateException instead of returning null.
        if (!this.hasFormula()) {
            throw new IllegalStateException("Does not have a formula!!");
        }
        return this.formulaSource.evaluate(cell);
    }

    boolean isValid(ValidationLevel rule) {
        return this.formulaResolver.hasLevelAtMost(rule);
    }

    List<FieldValidation> listFor(ValidationLevel level, boolean nullable) {
        return this.formulaResolver.fieldsAt(level, nullable);
    }

    private static ExpressionSource buildEvaluator(DocumentSheet spec, EvalEnvironment environment) {
        if (spec.getCurrentCell() == null) {
            return null;
        }
        ExpressionContext scope = toScope(spec.getCurrentCell());
        return spec.getTextScope().compile(scope, environment);
    }

    /**
     * Maps the sheet's source type to the matching formula scope; any type other than COLUMN, ROW
     * or CELL throws IllegalArgumentException.
     */
    private static ExpressionContext toScope(SpecScope sourceType) {
        ExpressionContext scope;
        switch (sourceType) {
            case COLUMN:
                scope = FormulaType.COLUMN_FORMULA;
                break;
            case ROW:
                scope = FormulaType.ROW_FORMULA;
                break;
            case CELL:
                scope = FormulaType.CELL_FORMULA;
                break;
            default:
                throw new IllegalArgumentException("Unexpected spec source type : " + sourceType);
        }
        return scope;
    }
}
