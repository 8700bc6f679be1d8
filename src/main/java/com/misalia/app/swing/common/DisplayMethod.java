package com.misalia.app.swing.common;

/**
 * Stored settings are read back with valueOf, so renaming a constant invalidates them.
 */
public enum DisplayMethod
{
	/** Labels */
	LABELS,

	/** Names */
	NAMES,

	/** Labels and names */
	LABELS_AND_NAMES,

	/** Names and labels */
	NAMES_AND_LABELS
}
