package com.misalia.app.common.model.state;

/**
 * Whether a tree node is shown for viewing or opened for editing.
 */
public enum NodeMode {
	VIEW,
	EDIT
}
