package com.misalia.basis.content.items;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * An object whose label may be changed while it is editable.
 */
public interface Labelled extends Labeled {

	void setLabel(Label label);

	boolean isEditable();
}
