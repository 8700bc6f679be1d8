/*
 * Caches, per application, which periods each scenario has open, and clips that open span to one
 * requested fiscal year. load reads the application's open-status table and its rows, and each row
 * becomes a ScenarioBinding keyed by its scope. resolveRange combines a binding's first open year,
 * start period and count of open periods with the application's fiscal year columns and the
 * document's number of periods per year. When masking is off, it returns the whole period range of
 * the document.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.LabeledValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class RegionMask {

    /**
     * Registered once for this class; TypeCache creates one holder per application through
     * createHolder.
     */
    private static final TypeCache<RegionMask> cache = TypeCache.getOrCreate(RegionMask.class, RegionMask::createHolder);

    static CachedValue<RegionMask> forApplication(ApplicationId application) {
        return cache.get(application);
    }

    private static CachedValue<RegionMask> createHolder(ApplicationId application) {
        final RegionMaskFactory factory = new RegionMaskFactory(application);
        return new CachedValue<>(scope, factory, 2);
    }

    static RegionMask load(ApplicationId application) {
        final LedgerOpenStatusTable table = LedgerOpenStatusTable.requireByApplication(application);
        final List<LedgerOpenStatus> items = LedgerOpenStatus.findByTable(table.getId());
        // The table's applied flag decides whether masking is enabled for every later resolveRange
        // call.
        return new RegionMask(application, table.getVersion(), table.isApplied(), items);
    }

    @Inject
    static LedgerProvider scope;

    private RegionMask(ApplicationId application, int size, boolean enabled, List<LedgerOpenStatus> items) {
        this.application = application;
        this.enabled = enabled;
        this.size = size;
        this.itemsByKey = new HashMap<>(items.size());
        // If two rows share a scope, only the last row is kept.
        for (final LedgerOpenStatus item : items) {
            final ScenarioBinding itemDT = new ScenarioBinding(
                application, item.getId(),
                item.getScenarioId(),
                item.getFirstOpenYearId(),
                item.getFirstOpenPeriodNo(),
                item.getOpenPeriods());
            this.itemsByKey.put(itemDT.getScope(), itemDT);
        }
    }

    private static final int initialCapacity = 2;
    private final ApplicationId application;
    private final int size;
    private final boolean enabled;
    private final Map<EditionScope, ScenarioBinding> itemsByKey;

    int getSize() {
        return size;
    }

    /**
     * マスキング機能を備えているか否かを返します。
     */
    boolean isEnabled() {
        return enabled;
    }

    ScenarioBinding findByKey(EditionScope typeKey) {
        return itemsByKey.get(typeKey);
    }

    PeriodRange resolveRange(PeriodIndexTable documentScope, EditionScope typeKey, EditionRole textBlockMask) {
        //マスキング機能が無効の場合、文書全範囲を返す。
        if (!enabled) {
            // The bounds are inclusive. With 12 periods per year this gives 0 to 11.
            return new PeriodRange(0, documentScope.size3() - 1);
        }
        final ChangeEvent ledger = ServiceLocator.get(EditionInterceptor.class).findApplication(application);
        final ScenarioBinding ledgerType = itemsByKey.get(typeKey);
        if (ledgerType == null) {
            // A scenario with no binding has no open periods.
            return PeriodRange.EMPTY;
        }

        // The fiscal years in order: the scenario's periods open from its first open period of its
        // first open year on, for its number of open periods, across the years.
        final List<LabeledValue<EditionRole>> years = ledger.getFiscalYearManager().getColumns();
        final int periodsPerYear = documentScope.size3();
        final int firstYear = indexOf(years, ledgerType.getRole());
        final int requestedYear = indexOf(years, textBlockMask);
        // A year that is not among the fiscal year columns also gives an empty range.
        if (firstYear < 0 || requestedYear < 0) {
            return PeriodRange.EMPTY;
        }
        // Positions count periods across all years. For example, with 12 periods per year, a first
        // year in column 1, index 3 and total 15: openStart is 15 and openEnd is 29. For requested
        // year 2, yearStart is 24, the range is 24 to 29, and the result is 0 to 5. For requested
        // year 0, start 15 is greater than end 11, so the range is empty.
        final int openStart = firstYear * periodsPerYear + ledgerType.getIndex();
        final int openEnd = openStart + ledgerType.getTotal() - 1;
        // Restricts the open range to the periods of the requested year.
        final int yearStart = requestedYear * periodsPerYear;
        final int start = Math.max(openStart, yearStart);
        final int end = Math.min(openEnd, yearStart + periodsPerYear - 1);
        if (start > end) {
            return PeriodRange.EMPTY;
        }
        // The bounds are shifted back to period numbers within the requested year.
        return new PeriodRange(start - yearStart, end - yearStart);
    }

    /**
     * Linear search comparing each column's value with equals. The first match wins, and -1 means
     * not found.
     */
    private static int indexOf(List<LabeledValue<EditionRole>> years, EditionRole year) {
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i).getValue().equals(year)) {
                return i;
            }
        }
        return -1;
    }

}
