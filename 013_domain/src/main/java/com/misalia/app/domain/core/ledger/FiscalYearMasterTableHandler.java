package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.model.ledger.FiscalYearRow;
import com.misalia.app.common.master.MasterAction;
import com.misalia.app.common.master.MasterEntry;
import com.misalia.app.common.master.MasterItemHandler;
import com.misalia.app.common.master.MasterValues;

/**
 * FiscalYearTable 専用のマスタテーブル項目ハンドラ
 */
class FiscalYearMasterTableHandler
		extends MasterItemHandler<FiscalYearRow>
{

    /**
	 * 所有者
	 */
	final FiscalYearTableService owner;

    /**
     * Holds the service so entry codes, titles and field types stay defined in one place.
     */
    FiscalYearMasterTableHandler(FiscalYearTableService owner)
	{
		this.owner = owner;
	}

	@Override
	public void populate(MasterEntry entry, MasterAction action,
			FiscalYearRow item, MasterValues columns)
	{
		// All column content comes from FiscalYearTableService.populateFiscalYearColumn.
		owner.populateFiscalYearColumn(entry, action, item, columns);
	}

}
