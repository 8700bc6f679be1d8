/*
 * Supplies, for each dimension label, its related dimensions, its index mapper and its indexing
 * method.
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.basis.label.Label;
import com.misalia.app.common.localledger.IndexMapper;

import java.util.List;

/**
 * Mapping Configuration for LedgerKeyTable
 *
 */
public interface KeyTableConfig {
	List<Label> listDimensions(Label dimension);

	IndexMapper mapperOf(Label dimension);

	/**
	 * Unless an implementation overrides it, every dimension is indexed as non-dense.
	 */
	default IndexingMethod indexingMethodOf(Label dimension) {
		return IndexingMethod.NON_DENSE;
	}
}
