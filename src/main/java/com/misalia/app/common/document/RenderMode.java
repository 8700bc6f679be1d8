package com.misalia.app.common.document;

/**
 * How a document's sheet is rendered.
 */
public enum RenderMode {
	/** The sheet as a participant sees it. */
	STANDARD
}
