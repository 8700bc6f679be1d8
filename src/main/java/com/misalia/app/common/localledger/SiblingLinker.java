package com.misalia.app.common.localledger;

/**
 * Reflects every line of a ledger instance into the matching lines of another instance; no key is
 * skipped. {@link CellLogger} then scans the other instance for the keys left.
 */
final class SiblingLinker extends LedgerScanTask {

    SiblingLinker(final LocalLedgerInstance source, final LocalLedgerInstance target) {
        super(source, target, source);
    }

    void run() {
        execute2();
    }

    @Override
    boolean matchesKey(final int key, final int[] ids) {
        return false;
    }
}
