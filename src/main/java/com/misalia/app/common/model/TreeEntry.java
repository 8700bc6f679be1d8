package com.misalia.app.common.model;

import com.misalia.app.common.model.attributes.AttributeSet;

/**
 * A node of a tree that an editor selects: it holds the attributes being edited on it and says
 * whether it may be edited.
 */
public interface TreeEntry {

	/** The node's current attributes. */
	AttributeSet getAttributes();

	/** Puts back the attributes edited while the node was selected. */
	void setAttributes(AttributeSet attributes);

	boolean isEditable();
}
