package com.misalia.app.common.document;

/**
 * What a document of a ledger set creation is made for: RECOVERY restores the ledger set of a
 * creation cycle whose commit was canceled.
 */
public enum DocumentPurpose {
	RECOVERY
}
