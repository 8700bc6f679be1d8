package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

/**
 * Interface for the flags of a document part.
 */
interface DocumentFlags {
	boolean isVisible();

	boolean isEditable();

	boolean isRemovable();

	boolean isCollapsed();

	/**
	 * Unlike the other flags, the answer depends on the label passed in.
	 */
	boolean isAllowed(final Label label);
}
