package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.basis.label.Label;

/**
 * Receives the lines of a loaded {@link LocalLedgerSet} as {@link LocalLedgerSet#process()} walks
 * them: onStart, then each line with the label of its ledger and its keys, onFlush after the lines
 * of each ledger region, and onEnd.
 */
public interface RowVisitor {

	void onStart();

	void onRow(LocalLedgerSet ledger, Label ledgerLabel, ResponsibilityKeys keys);

	void onFlush();

	void onEnd();
}
