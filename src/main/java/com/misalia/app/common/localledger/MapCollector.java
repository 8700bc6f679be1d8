/*
 * Puts each visited id tuple and its value into the target map, keyed by a MemberIds made from the
 * ids; LedgerMap.toMap drives it through forEachEntry.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.MemberIds;

import java.util.Map;

class MapCollector implements CellProcessor
{
  final LedgerMap ledger;
  final Map target;

  MapCollector(LedgerMap ledger, Map target)
  {
    this.ledger = ledger;
    this.target = target;
  }

  @Override
  public void process(int[] ids, LedgerValue value)
  {
    target.put(MemberIds.fromArray(ids), value);
  }
}
