package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.types.DataKey;

import java.io.Serializable;

/**
 * The members chosen of each dimension, as a package or a view selects them ({@link DimensionTree}).
 */
public interface DimensionSelection extends Serializable {

	/** The number of dimensions in the selection. */
	int size();

	/** The key (label) of the dimension at the index, in the selection's order. */
	DataKey getDimensionKey(int index);

	/** The key (label) of the member chosen of the dimension at the index; null when none is. */
	DataKey getMemberKey(int index);

	/** The key (label) of the member chosen of the dimension of the label; null when none is. */
	DataKey getKeyFor(Label dimension);
}
