/*
 * Receives ledger cells: LocalLedger.writeCells calls registerTag for each tag, then visitCell for
 * that tag's cells.
 */
package com.misalia.app.common.localledger;

public interface LedgerCellSink {

   void registerTag(LedgerKey key);

   void visitCell(int[] indices, LedgerValue value);

   default LedgerTransaction getTransaction() {
      return NullDetailsHolder.INSTANCE;
   }
}
