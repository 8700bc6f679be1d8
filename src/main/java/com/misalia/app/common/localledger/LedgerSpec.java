package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.Member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Rule defining the space of cells to be occupied by the registered ledger and
 * the dimension of a single cell.
 */
public final class LedgerSpec implements Serializable {

    /**
     * Both fields are final and set only by the constructor, so a spec never changes after
     * creation.
     */
    private final com.misalia.basis.label.Label ledger;

    private final com.misalia.app.common.memberset.MemberMap dimensions;

    // Creates a new ledger rule.
    public LedgerSpec(com.misalia.basis.label.Label name, com.misalia.app.common.memberset.MemberMap dim) {
        ledger = name;
        dimensions = dim;
    }

    // Gets name of the referenced ledger.
    public com.misalia.basis.label.Label getLedger() {
        return ledger;
    }

    // Gets dimensions of the ledger cell.
    public com.misalia.app.common.memberset.MemberMap getDimensions() {
        return dimensions;
    }

    // Gets keys representing single ledgers defined by the current
    // instance.
    // @param metadata Dimension metadata.
    // @return Produced ledger key list.
    private List<LedgerKey> keys(com.misalia.app.common.ledger.LedgerRegistry metadata) {
        // Builds the cross product of selected scenarios and fiscal years, scenario first. For
        // example, 2 scenarios and 3 years give 6 keys: S1 with each year, then S2 with each year.
        // An empty selection on either side gives an empty list.
        com.misalia.app.common.dimension.model.MemberSetSelector scenarioSelector = dimensions
                .memberFor(com.misalia.app.common.dimension.DimensionUtil.scenario);
        com.misalia.app.common.dimension.model.MemberSetSelector yearSelector = dimensions
                .memberFor(com.misalia.app.common.dimension.DimensionUtil.fy);
        com.misalia.app.common.dimension.model.MemberSet scenarios = scenarioSelector.select(
                metadata.resolve(com.misalia.app.common.dimension.DimensionUtil.scenario), metadata);
        com.misalia.app.common.dimension.model.MemberSet years = yearSelector.select(
                metadata.resolve(com.misalia.app.common.dimension.DimensionUtil.fy), metadata);
        com.misalia.app.common.dimension.model.Member[] scenarioMembers = scenarios.toArray();
        com.misalia.app.common.dimension.model.Member[] yearMembers = years.toArray();
        // Sized to the exact product so the list never grows.
        List<LedgerKey> kl = new ArrayList<LedgerKey>(
                scenarioMembers.length * yearMembers.length);
        for (com.misalia.app.common.dimension.model.Member scenario : scenarioMembers) {
            for (com.misalia.app.common.dimension.model.Member year : yearMembers) {
                kl.add(new LedgerKey(ledger, scenario.label(),
                        year.label()));
            }
        }
        return kl;
    }

    // Gets indexes of the label pairs selected by the current instance.
    // @param metadata Dimension metadata.
    // @return Index set.
    private com.misalia.basis.util.intset.IntSet indexes(com.misalia.app.common.ledger.LedgerRegistry metadata) {
        // Adds the pair index of every category with every subcategory. For example, 2 categories
        // and 4 subcategories mean 8 indexOf lookups.
        com.misalia.app.common.dimension.model.MemberSetSelector firstSelector = dimensions
                .memberFor(com.misalia.app.common.dimension.DimensionUtil.period);
        com.misalia.app.common.dimension.model.MemberSetSelector secondSelector = dimensions
                .memberFor(com.misalia.app.common.dimension.DimensionUtil.view);
        com.misalia.app.common.dimension.model.MemberSet firstMembers = firstSelector.select(
                metadata.resolve(com.misalia.app.common.dimension.DimensionUtil.period), metadata);
        com.misalia.app.common.dimension.model.MemberSet secondMembers = secondSelector.select(
                metadata.resolve(com.misalia.app.common.dimension.DimensionUtil.view), metadata);
        com.misalia.basis.util.intset.IntSetBuilder builder = new com.misalia.basis.util.intset.IntSetBuilder();
        com.misalia.app.common.period.PeriodIndexTable pairIndex = metadata.getSettings();
        for (com.misalia.app.common.dimension.model.Member first : firstMembers.toArray()) {
            for (com.misalia.app.common.dimension.model.Member second : secondMembers.toArray()) {
                builder.add(pairIndex.indexBetween(first.label(), second.label()));
            }
        }
        return builder.build();
    }

    // Gets used dims.
    // @return Used dims.
    private com.misalia.app.common.memberset.MemberMap usedDimensions() {
        // Keeps only the dimensions that are not scenario, fiscal year, period or view.
        Set<com.misalia.basis.label.Label> used = com.misalia.app.common.dimension.DimensionUtil
                .nonBasicKeysOf(dimensions.labels());
        return dimensions.restrictTo(used);
    }

    /**
     * Yields one LedgerCell per key, in key order. Every cell shares the same index set and
     * restricted spec, each computed once per call.
     */
    private List<LedgerCell> cells(com.misalia.app.common.ledger.LedgerRegistry metadata) {
        List<LedgerKey> kl = keys(metadata);
        com.misalia.basis.util.intset.IntSet indexes = indexes(metadata);
        com.misalia.app.common.memberset.MemberMap used = usedDimensions();
        List<LedgerCell> cl = new ArrayList<LedgerCell>(kl.size());
        for (LedgerKey k : kl) {
            cl.add(new LedgerCell(k, used, indexes, metadata));
        }
        return cl;
    }

    // Generates a concatenated list of cells from a list of value ledger
    // rules.
    // @param ls List of value ledger rule to be used.
    // @param metadata Metadata source.
    // @return Concatenated list of cells.
    static List<LedgerCell> cellsOf(List<LedgerSpec> ls, com.misalia.app.common.ledger.LedgerRegistry metadata) {
        // Concatenates in list order; an empty list gives an empty result.
        List<LedgerCell> result = new ArrayList<LedgerCell>();
        for (LedgerSpec spec : ls) {
            result.addAll(spec.cells(metadata));
        }
        return result;
    }
}
