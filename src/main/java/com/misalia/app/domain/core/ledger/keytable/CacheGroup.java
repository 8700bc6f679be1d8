/*
 * Hands out one DimensionMapCache per integer slot, creating each on first request, and collects
 * futures that callers register so awaitAll can wait for all of them together.
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.basis.util.concurrent.ConcurrencyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class CacheGroup {

    private DimensionMapCache[] caches = new DimensionMapCache[1];

    synchronized DimensionMapCache cacheFor(int dim) {

        // Grows the array to dim + 4 so nearby larger slots need no further copy; e.g. length 1
        // and dim 3 gives length 7, with old entries kept.
        if (dim >= caches.length) {
            DimensionMapCache[] c =
                new DimensionMapCache[dim + 4];
            System.arraycopy(caches, 0, c, 0, caches.length);
            caches = c;
        }

        DimensionMapCache answer = caches[dim];
        if (answer == null) {
            answer = new DimensionMapCache();
            caches[dim] = answer;
        }
        return answer;
    }


    private final List<Future<?>> futures = new ArrayList<>();

    public void add(Future<?> future) {
        futures.add(future);
    }

    public void awaitAll() {
        ConcurrencyUtil.awaitAll(futures);
    }
}
