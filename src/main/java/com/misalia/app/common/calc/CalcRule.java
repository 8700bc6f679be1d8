/*
 * Base type for derived rules, with a per-method registry that maps each SummaryType to its rule.
 * Numeric balance and flow rules come from StandardColumn, and the three non-numeric and note
 * methods come from ColumnSpec. lookup turns a missing entry into an IllegalArgumentException. A
 * rule's keys list stays null until initKeys runs against the full rule set. Subclasses override
 * only the calculate and update methods they support, and the base versions throw
 * UnsupportedOperationException.
 */
package com.misalia.app.common.calc;

import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A virtual period structure value that knows how to calculate its value given one or more underlying (source) values.
 */
public abstract class CalcRule {

    /* Value keys used internally. */

    static final Label PREV = Label.of("#PREV");
    static final Label BALANCE_DIFF = Label.of("#BDIFF");
    static final Label BEGIN = Label.of("#BEG");
    static final Label CHANGE = Label.of("#CHG");
    static final Label CHANGE_BALANCE = Label.of("#CBAL");
    static final Label END_DIFF = Label.of("#EDIFF");
    static final Label END = Label.of("#END");
    static final Label NET = Label.of("#NET");
    static final Label NONE = Label.of("#NONE");

    /**
     * The name of this rule.
     */
    final String name;

    /**
     * The key label of this rule.
     */
    final Label key;

    /**
     * Source keys whose rules target this rule's key; set by {@link #initKeys(Collection)}.
     */
    private List<Label> cachedKeys;

    /**
     * Return the rule registered for the given summary type under the given calc method.
     */
    public static CalcRule lookup(PeriodicalCalcMethod type, SummaryType key) {
        // registry(type) throws first for a method type it does not handle, so this null check
        // covers only a summary type missing from a handled method's map.
        CalcRule calcRule = registry(type).get(key);
        if (calcRule == null)
            throw new IllegalArgumentException("Change type \"" + key + "\" not registered in \"" + CalcRule.class.getName() + "\".");
        return (calcRule);
    }

    public static Map<SummaryType, CalcRule> registry(PeriodicalCalcMethod type) {
        switch (type) {
            case NUMERIC_BALANCE:
                // The mapFor flag is false for balance and true for flow.
                return MapUtil.toMap(StandardColumn.mapFor(false));
            case NUMERIC_FLOW:
                return MapUtil.toMap(StandardColumn.mapFor(true));
            case NON_NUMERIC:
            case NOTE_BALANCE:
            case NOTE_FLOW:
                return MapUtil.toMap(ColumnSpec.columnsFor(type));
            default:
                throw new IllegalArgumentException("Invalid Periodical Calc Method ["+type+"]");
        }
    }

    /**
     * Rules made with only a name carry a null key.
     */
    CalcRule(String name) {
        this(name, null);
    }

    CalcRule(String name, Label key) {
        this.name = name;
        this.key = key;
    }

    /**
     * Return the source keys whose rules target this rule's key.
     */
    public List<Label> keys() {
        // Null until initKeys has been called.
        return this.cachedKeys;
    }

    /**
     * Initialise the keys list from the given rules.
     */
    void initKeys(Collection<? extends CalcRule> rules) {
        List<Label> keys = new ArrayList<Label>();
        // A source key is kept only when the rule owning that key targets this rule's key. Every
        // source key must belong to a rule in the collection, because a missing one leaves
        // findByKey null and getTargetKey then throws NullPointerException.
        for (Label key: getSourceKeys())
            if (ArrayUtil.isEqual((Object) findByKey(rules, key).getTargetKey(), (Object) this.key))
                keys.add(key);
        this.cachedKeys = Collections.unmodifiableList(keys);
    }

    /**
     * Linear scan where the first rule whose key matches wins; null means no rule matches.
     */
    private static CalcRule findByKey(Collection<? extends CalcRule> rules, Label key) {
        for (CalcRule rule: rules)
            if (key.sameAs(rule.key)) return rule;
        return null;
    }

    public abstract boolean isNumeric();
    public abstract boolean isNoteBased();
    public abstract boolean isComputed();
    /**
     * Single-valuedness comes from the rule's strategy, so subclasses decide it through
     * getStrategy.
     */
    public final boolean isSingleValued() {
        return getStrategy().isSingle();
    }
    public abstract RuleStructure getStrategy();
    public abstract List<Label> getDependencies();
    public abstract List<Label> getSourceKeys();
    public abstract Label getTargetKey();

    public long calculateNumericValue(CalcState state, PeriodRange range){
        throw new UnsupportedOperationException("CalcRule.calculateNumericValue");
    }

    public void updateNonNumericValues(CalcState state, int[] base_columns, long[] change, PeriodIndexTable periodTable){
        throw new UnsupportedOperationException("CalcRule.updateNonNumericValues");
    }

    public void updateNumericValue(CalcState state, PeriodRange range, long value, Label changePoint, PeriodIndexTable periodTable){
        throw new UnsupportedOperationException("CalcRule.updateNumericValue");
    }

    public Object calculateNonNumericValue(CalcState state, PeriodRange range){
        throw new UnsupportedOperationException("CalcRule.calculateNonNumericValue");
    }

    public void updateNonNumericValue(CalcState state, PeriodRange range, Object value){
        throw new UnsupportedOperationException("CalcRule.updateNonNumericValue");
    }

    /**
     * Not pending unless a subclass overrides this.
     */
    public boolean isPending() {
        return false;
    }

}
