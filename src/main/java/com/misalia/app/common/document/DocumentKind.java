package com.misalia.app.common.document;

/**
 * The kind of a document: how a download builds it, and which form of specification it is kept in.
 */
public enum DocumentKind {
	/** Built in full, every value localized. */
	STANDARD,
	/** Built from prefetched ledger data, for a quick download. */
	FAST,
	/** Kept as a full specification. */
	FULL
}
