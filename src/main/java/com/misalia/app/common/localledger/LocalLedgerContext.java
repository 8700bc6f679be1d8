/*
 * Holds the settings and collaborators one local ledger works with, all fixed in the constructor,
 * and adds two behaviours: a lazily filled cache of values for each index, keyed by dimension
 * type, and access checks that combine the skip flags with the metadata. The layout helper is
 * created from the metadata, label and binding cache, and the root tuple layout is taken from that
 * helper.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.MemberSet;

import java.util.Map;

/**
 * Shared state of a local ledger: its label, metadata, resolvers, access flags
 * and a per-index cache of values by dimension type.
 */
class LocalLedgerContext {
    final com.misalia.basis.label.Label label;
    final LedgerBindingCache bindingCache;
    final boolean strictMode;
    final boolean lenientMode;
    private final boolean skipAllowed;
    private final boolean skipFlagged;
    final com.misalia.app.common.ledger.LedgerRegistry metadata;
    final LedgerResolver resolver;
    final LedgerSetState scenarioSource;
    // Values by dimension type, cached per index.
    private final com.misalia.basis.util.collections.IntKeyedHashMap<Map<com.misalia.app.common.dimension.model.DimensionType, LedgerValue>> cacheByLevel
        = new com.misalia.basis.util.collections.IntKeyedHashMap<>();
    final com.misalia.app.common.period.PeriodConstraint settings;
    final LedgerLayout helper;
    final com.misalia.app.common.memberset.DimensionTupleLayout rootTuple;
    final PublishController sourceFilter;
    final MatchingTupleCollectorFactory bundle;
    final com.misalia.basis.label.Label pov;
    final com.misalia.app.common.dimension.model.LabelList tuple;
    final com.misalia.app.common.dimension.expression.Expression expression;

    LocalLedgerContext(com.misalia.basis.label.Label label, com.misalia.app.common.ledger.LedgerRegistry m,
            LedgerBindingCache bc, LedgerSetState ss,
            LedgerResolver r, boolean strictMode, boolean lenientMode, boolean skipAllowed, boolean skipFlagged,
            com.misalia.app.common.period.PeriodConstraint service, PublishController output,
            MatchingTupleCollectorFactory bundle, com.misalia.basis.label.Label pov,
            com.misalia.app.common.dimension.model.LabelList tuple,
            com.misalia.app.common.dimension.expression.Expression expression) {
        this.label = label;
        this.bindingCache = bc;
        this.strictMode = strictMode;
        this.lenientMode = lenientMode;
        this.skipAllowed = skipAllowed;
        this.skipFlagged = skipFlagged;
        this.metadata = m;
        this.resolver = r;
        this.scenarioSource = ss;
        // helper must be built before rootTuple, which is read from it on the next line.
        this.helper = new LedgerLayout(m, label, bc);
        this.rootTuple = helper.getCellTable();
        this.settings = service;
        this.sourceFilter = output;
        this.bundle = bundle;
        this.pov = pov;
        this.tuple = tuple;
        this.expression = expression;
    }

    // Reads the values of the given index once and caches them by dimension type.
    LedgerValue findCached(com.misalia.app.common.dimension.model.DimensionType level, int entry) {
        Map<com.misalia.app.common.dimension.model.DimensionType, LedgerValue> c = cacheByLevel.get(entry);
        if (c == null) {
            // On the first request for an entry, all its values are decoded at once; later calls
            // for any dimension type at that entry use the stored map. Entries are never removed,
            // and a dimension type missing from the map yields null.
            c = CellCodec.readAllValues(entry);
            cacheByLevel.put(entry, c);
        }
        return c.get(level);
    }

    // Always true when skipAllowed is set; otherwise asks the metadata.
    boolean isAllowed(com.misalia.basis.label.Label label) {
        // With skipAllowed set, metadata.isRequired is not consulted at all.
        if (this.skipAllowed) {
            return true;
        }
        return this.metadata.isRequired(label);
    }

    // Requires isAllowed; then always true when skipFlagged is set, otherwise asks the metadata.
    boolean isVisible(com.misalia.basis.label.Label label) {
        // Example: with skipAllowed false and isRequired false the result is false whatever
        // skipFlagged holds; with both flags true it is true for every label.
        if (!isAllowed(label)) {
            return false;
        }
        if (this.skipFlagged) {
            return true;
        }
        return this.metadata.isExcluded(label);
    }
}
