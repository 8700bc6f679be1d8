package com.misalia.app.common.metadata;

import com.misalia.basis.label.Labeled;

/**
 * Tells a {@link LedgerSetBuilderPipeline} where the items of one kind go in the ledger-set
 * metadata, where each comes from, and the labelled value that stands for it there.
 */
public interface ItemAdapter<T> {

	LedgerSetLevels getLevel();

	EntranceSource getSource(T item);

	Labeled getLabelAccessor(T item);
}
