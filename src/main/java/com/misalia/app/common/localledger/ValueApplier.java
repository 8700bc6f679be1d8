/*
 * Callback that receives a ledger, an updater, a key and labels; NoOpWriter only skips.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;

interface ValueApplier {
	void apply(LedgerView2 ledger, LedgerUpdater updater, Label key, LabelList labels);
}
