package com.misalia.app.swing.ledgerhistory;

import com.misalia.core.base.data.TimestampedRecord;
import com.misalia.basis.util.view.ViewContext;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Translator that formats timestamps and hands other values to the
 * dialog's translator.
 *
 */
class LedgerDateTranslator implements ViewContext {
	DateFormat formatter;
	final LedgerHistoryDialog owner;
	/**
	 * Create a new date translator.
	 */
	LedgerDateTranslator(final LedgerHistoryDialog lhd) {
		owner = lhd;
		// Zero-padded fields and 24-hour time.
		formatter =	new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	}
	
	/**
	 * @see ViewContext#translate(Object)
	 */
	@Override
	public Object translate(final Object value) {
		// Only TimestampedRecord values are formatted here; everything else, including null, goes
		// to the dialog's translator.
		if (value instanceof TimestampedRecord) {
			return formatter.format(((TimestampedRecord)value).getDate());
		}
		return owner.translator.translate(value);
	}

}
