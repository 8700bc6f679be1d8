/*
 * Lazily builds and memoizes ResolvedDimensions for each pair of value kind and summary type,
 * resolving against the dimensions the registry returns for DimensionUtil.change.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.CalcRule;
import com.misalia.app.common.calc.PeriodicalCalcMethod;
import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.ledger.LedgerRegistry;

final class ResolvedDimensionCache {

    private final Dimension2 dimensions;

    private final int typeCount;

    private final int scopeCount;

    private final ResolvedDimensions[] cache;

    ResolvedDimensionCache(final LedgerRegistry metadata) {
        this.dimensions = metadata.resolve(DimensionUtil.change);
        this.typeCount = PeriodicalCalcMethod.values().length;
        this.scopeCount = SummaryType.values().length;
        this.cache = new ResolvedDimensions[this.typeCount * this.scopeCount];
    }

    ResolvedDimensions get(final DimensionType dimensionType, final SummaryType scope) {
        var dimension = CellType.forDimension(dimensionType).getValueKind();
        var key = CalcRule.lookup(dimension, scope);
        // The slot is keyed by the value kind rather than the dimension type, so types sharing a
        // kind, such as TEXT and ENUM with NON_NUMERIC, share an entry. Example: value-kind
        // ordinal 2 with three summary types and scope ordinal 1 gives 2 * 3 + 1 = 7.
        var index = dimension.ordinal() * this.scopeCount + scope.ordinal();
        ResolvedDimensions result = this.cache[index];
        if (result == null) {
            result = new ResolvedDimensions(key, this.dimensions);
            this.cache[index] = result;
        }
        return result;
    }

}
