/*
 * Hands out one concurrent map per dim slot, creating it on first request. Each map stores a key
 * set under the member set it was derived from. Only the array lookup and growth are synchronized;
 * reads and writes to a returned map go through the concurrent map without this lock.
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.google.common.collect.MapMaker;
import com.misalia.basis.util.intset.AbstractIntSet;

import java.util.concurrent.ConcurrentMap;

public class DimensionMapCache {

    /**
     * Dimension ごとのキャッシュ Map の生成に使用する。
     */
    private static final
    MapMaker MAP_MAKER = new MapMaker()
        .initialCapacity(256).concurrencyLevel(16);

    private ConcurrentMap<AbstractIntSet, AbstractIntSet>[] maps = new ConcurrentMap[1];

    synchronized ConcurrentMap<AbstractIntSet, AbstractIntSet> mapFor(int dim) {

        // Same growth rule as CacheGroup: the array becomes dim + 4 long and existing maps are
        // copied across.
        if (dim >= maps.length) {
            ConcurrentMap<AbstractIntSet, AbstractIntSet>[] m =
                new ConcurrentMap[dim + 4];
            System.arraycopy(maps, 0, m, 0, maps.length);
            maps = m;
        }

        ConcurrentMap<AbstractIntSet, AbstractIntSet> answer = maps[dim];
        if (answer == null) {
            answer = MAP_MAKER.makeMap();
            maps[dim] = answer;
        }
        return answer;
    }
}
