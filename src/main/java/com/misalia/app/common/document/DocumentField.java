/*
 * Describes a labeled document item that also reports required and editable flags, an amount, and
 * integer-valued references to other items.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.Map;

public interface DocumentField extends DocumentItem, Labeled {
	boolean isRequired();

	Label getFields();

	LabelList getAmount();

	boolean isEditable();

	Map<DocumentItem, Integer> getReferences();
}
