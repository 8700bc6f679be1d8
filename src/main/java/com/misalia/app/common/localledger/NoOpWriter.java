/*
 * Value applier that ignores the ledger, key and labels and only tells the updater to skip.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;

class NoOpWriter implements ValueApplier {
	@Override
	public void apply(LedgerView2 ledger, LedgerUpdater updater, Label key, LabelList labels) {
		updater.skip();
	}
}
