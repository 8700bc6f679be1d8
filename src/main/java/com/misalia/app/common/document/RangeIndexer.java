package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

/**
 * Gets start and end indices for labels.
 */
interface RangeIndexer {
	/**
	 * Both indexes are looked up for the same label id, giving the range that label covers.
	 */
	int getStartIndex(final Label id);

	int getEndIndex(final Label id);
}
