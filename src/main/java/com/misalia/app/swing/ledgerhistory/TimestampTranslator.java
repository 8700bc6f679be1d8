/*
 * Renders creation time cells: a DateValue key is formatted as yyyy/MM/dd HH:mm:ss, and any other
 * key goes to the owning dialog's translator, which is read at each call.
 */
package com.misalia.app.swing.ledgerhistory;

import com.misalia.basis.model.value.DateValue;
import com.misalia.basis.util.collections.Translator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

class TimestampTranslator implements Translator {
	DateFormat dateFormat;
	final LedgerHistoryDialog owner;

	TimestampTranslator(LedgerHistoryDialog owner) {
		this.owner = owner;
		this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	}

	@Override
	public Object translate(Object key) {
		if (key instanceof DateValue) {
			return this.dateFormat.format(((DateValue) key).toDate());
		}

		return owner.translator.translate(key);
	}
}
