/*
 * Replays each ledger instance it is dispatched to into a configurer, by having the instance write
 * itself there.
 */
package com.misalia.app.common.localledger;

class CellReplayer extends LedgerVisitor {

    final LocalLedgerSet owner;
    final LedgerConfigurer writer;

    CellReplayer(LocalLedgerSet owner, LedgerConfigurer writer) {
        this.owner = owner;
        this.writer = writer;
    }

    @Override
    void onRow(LocalLedgerInstance line) {
        line.writeTo(writer);
    }

}
