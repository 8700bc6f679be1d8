/*
 * Holds one metadata-table row: a ledger entry plus the values shown in its before and after
 * columns.
 */
package com.misalia.app.uimodel.edition2;

import com.misalia.app.common.entry.LedgerEntry;

final class MetaRow {
	final LedgerEntry key;
	final Object value;
	final Object detail;

	public MetaRow(LedgerEntry key, Object value, Object detail) {
		this.key = key;
		this.value = value;
		this.detail = detail;
	}
}
