/*
 * Holds the layout spec for a column or row: its label and value keys, its dimension and two
 * flags. At construction it builds two read-only maps. One maps each range to a loop, keeping the
 * first loop found for each range and dropping ranges that belong to this layout's own dimension.
 * The other holds dimension rules, merged from the parent's rules and this dimension. A reference
 * index over the elements is rebuilt on each clearCaches call and is null before the first call.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.app.common.textexp.ExpressionCompiler;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnRowLayout extends AxisElementSpec implements DocumentField {

    private final Label labelKey;
    private final Label valueKey;
    private final LabelList dimension;
    private final boolean suppressedBorders;
    private final boolean suppressed;

    private final Map<Label, CellSpec2> loopsByKey;

    private final Map<Label, MemberSetFactory> dimensionsByKey;

    private Map<DocumentItem, Integer> indexByItem;

    /**
     * インスタンスを生成します。
     */
    ColumnRowLayout(AxisElementSpec parent,
            int redownloadCount,
            Label labelKey,
            Label valueKey,
            LabelList dimension,
            ExpressionCompiler helper,
            boolean suppressedBorders,
            boolean suppressed,
            CompiledRuleList additionMocks) {
        super(redownloadCount,
                parent,
                ScopeType.COLUMN_ROW,
                helper,
                additionMocks);
        // These fields must be assigned before the two build calls below, because buildLoops reads
        // dimension and buildDimensions merges it over the parent's rules.
        this.labelKey = labelKey;
        this.valueKey = valueKey;
        this.dimension = dimension;
        this.suppressedBorders = suppressedBorders;
        this.suppressed = suppressed;
        this.loopsByKey = buildLoops();
        this.dimensionsByKey = buildDimensions();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Label label() {
        return this.labelKey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<DocumentItem> getChildren() {
        return Collections.emptyList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Label getFields() {
        return this.valueKey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public com.misalia.app.common.dimension.model.LabelList getAmount() {
        return dimension;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEditable() {
        return this.suppressedBorders;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRequired() {
        return this.suppressed;
    }

    Map<Label, CellSpec2> getLoopsByKey() {
        return loopsByKey;
    }

    /**
     * Example: loop elements with ranges A, A and B, and a dimension that contains B, give {A: the
     * first A loop}.
     */
    private Map<Label, CellSpec2> buildLoops() {
        Map<Label, CellSpec2> result;
        CellSpec2 suppress;
        result = new HashMap<Label, CellSpec2>();
        for (DocumentItem spec : getElements()) {
            if (spec.getType() == ScopeType.LOOP) {
                suppress = (CellSpec2) spec;
                if (result.containsKey(suppress.getRange())) {
                    // 同じ範囲のループは最初に見つかったものを使います。
                    continue;
                }
                result.put(suppress.getRange(), suppress);
            }
        }
        // Ranges this layout already spans as dimensions are taken out, so the map holds loops
        // only for ranges outside this dimension.
        for (int index = 0, length = dimension.size(); index < length; ++index) {
            result.remove(dimension.labelAt(index));
        }
        return Collections.unmodifiableMap(result);
    }

    @Override
    public Map<DocumentItem, Integer> getReferences() {
        // Returns null until clearCaches has been called at least once.
        return indexByItem;
    }

    @Override
    void clearCaches() {
        this.indexByItem = buildIndex();
    }

    /**
     * For each axis or loop element, records where the element just before it appears among that
     * element's own children, or -1 when it is not found there.
     */
    private Map<DocumentItem, Integer> buildIndex() {
        Map<DocumentItem, Integer> result;
        DocumentItem previous;
        result = new HashMap<>();
        previous = null;
        for (DocumentItem child : getElements()) {
            if (child.getType() == ScopeType.AXIS
                    || child.getType() == ScopeType.LOOP) {
                result.put(child, child.getChildren().indexOf(previous));
            }
            previous = child;
        }
        return result;
    }

    @Override
    Map<Label, MemberSetFactory> getDimensionRules() {
        return dimensionsByKey;
    }

    private Map<Label, MemberSetFactory> buildDimensions() {
        Map<Label, MemberSetFactory> result;
        result = new HashMap<>();
        result.putAll(getParent().getDimensionRules());
        // Added after the parent's rules, so where a key appears in both, this dimension's entry
        // replaces the parent's.
        result.putAll(SortedTuple.toRefMap(dimension));
        return Collections.unmodifiableMap(result);
    }

    @Override
    boolean hasDimension(Label fields) {
        return dimension.containsLabel(fields);
    }
}
