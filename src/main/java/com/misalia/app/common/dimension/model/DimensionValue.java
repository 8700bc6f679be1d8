package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * Members chosen in some dimensions: for each index, a dimension's label and the label of its
 * member (a participant's responsibility keys, a selection that narrows ledger entries).
 */
public interface DimensionValue extends Serializable, com.misalia.app.domain.model.form.FormItem {

	int size();

	/** The dimension at the index. */
	Label getLabel(int index);

	/** The member at the index. */
	Label getValue(int index);
}
