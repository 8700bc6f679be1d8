/*
 * Maps a fiscal year row to its id, which lets the rows of two snapshots be matched by identity;
 * translate only delegates to toKey.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.model.ledger.FiscalYearRow;
import com.misalia.basis.util.collections.Translator;

/**
 * 会計年度行をその ID に変換する。
 */
class ApplicationKeyTranslator
		implements Translator<FiscalYearRow, Object>
{

	final FiscalYearTableService owner;

    ApplicationKeyTranslator(FiscalYearTableService owner)
    {
		this.owner = owner;
	}

	public Object toKey(FiscalYearRow item)
	{
		return item.getId();
	}

	@Override
	public Object translate(FiscalYearRow source)
	{
		return toKey(source);
	}
}
