/*
 * Hands out Lock objects for a page and its ledger keys. getLocks returns one lock per key, in
 * sorted key order, and takes each lock from getLock.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.basis.util.collection.CacheMap;
import com.misalia.basis.util.concurrent.Locks;
import com.misalia.basis.util.codec.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public final class LedgerLocks
{
  private static final Map < Pair < PageId, LedgerKey >, Lock > locks = new CacheMap < > (1024);

  // Every page and key shares the same lock; the map is not consulted.
  public static synchronized Lock getLock(PageId nodeId, LedgerKey key)
  {
    return Locks.DEFAULT_LOCK;
  }

  public static synchronized List <Lock> getLocks(PageId nodeId, List<LedgerKey> keys)
  {
    // Copying first leaves the caller's list unsorted; a null list throws NullPointerException
    // here.
    final List<LedgerKey> sortedKeys = new ArrayList<>(keys);
    Collections.sort(sortedKeys);
    final List<Lock> result = new ArrayList<>();
    // Example: keys [b, a] sort to [a, b] and yield two locks in that order. Duplicates keep one
    // entry each, and an empty list gives an empty result.
    for (final LedgerKey key : sortedKeys)
      result.add(getLock(nodeId, key));
    return result;
  }
}
