package com.misalia.app.common.document;

/**
 * What a cell of a form's table holds, as its renderer and editor show it: a value, a choice among
 * candidates, or a capsule that adds an entry.
 */
public enum CellKind {
	/** A value, shown as text (a link when the cell says so). */
	VALUE,
	/** A choice among candidates, shown in a combo box. */
	SELECTION,
	/** An entry to be added, shown with an add button. */
	CAPSULE;
}
