package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.DimensionTree;

/**
 * The data that a document is imported from, with the dimensions it covers.
 */
public interface ImportSource {

	/**
	 * @return the dimensions and members that the imported data covers
	 */
	DimensionTree getDimensionTree();
}
