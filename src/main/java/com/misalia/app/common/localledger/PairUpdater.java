/*
 * Runs once per column during LedgerIndex.transform. For each column, it asks the left ledger (the
 * paired ledger) and the right ledger (the pre-ledger) to create lines for the column's region and
 * arity. It passes both sets of lines to prepareLines and returns CONTINUE.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.util.traverse.ElementFunction;
import com.misalia.basis.util.status.Status;

class PairUpdater implements ElementFunction<LocalLedgerInstance>
{
  final LedgerIndex owner;
  final LocalLedger leftResolver;
  final int count;
  final LocalLedger rightResolver;

  PairUpdater(LedgerIndex parent, LocalLedger leftResolver, int count, LocalLedger rightResolver)
  {
    this.owner = parent;
    this.leftResolver = leftResolver;
    this.count = count;
    this.rightResolver = rightResolver;
  }

  @Override
  public Status apply(LocalLedgerInstance column)
  {
    column.prepareLines(this.leftResolver.createLines(column.region, this.count), this.rightResolver.createLines(column.region, this.count));

    return Status.CONTINUE;
  }
}
