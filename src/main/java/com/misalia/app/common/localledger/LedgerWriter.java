/*
 * Writes into a LedgerMap: set stores a value right away, while merge collects values per slot in
 * a private pending map, folding repeats with mergeWith. flush then writes each pending
 * accumulator's value() into the ledger. Every access to the ledger is synchronized on it.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.Accumulator;
import com.misalia.basis.util.collections.IntKeyedHashMap;

public final class LedgerWriter
{
  private final LedgerMap ledger;

  private final IntKeyedHashMap<Accumulator<?>> pending;

  LedgerWriter(LedgerMap ledger)
  {
    this.ledger = ledger;
    this.pending = new IntKeyedHashMap();
  }

  public void set(int[] ids, LedgerValue<?> value)
  {
    synchronized (ledger) {
      ledger.putAt(ids, value);
    }
  }

  public void merge(int[] ids, LedgerValue value)
  {
    int index;
    synchronized (ledger) {
      // The lock covers only the slot insertion, because insertIds changes the ledger's layout.
      index = ledger.layout.insertIds(ids);
    }

    Accumulator acc = pending.get(index);
    if (acc == null) {
      pending.put(index, value);
    } else {
      pending.put(index, acc.mergeWith(value));
    }
  }

  public void flush()
  {
    synchronized (ledger) {
      pending.visitAll((index, acc) -> {
        ledger.values.set(index, ((Accumulator) acc).value());

        return false;
      });
    }
  }
}
