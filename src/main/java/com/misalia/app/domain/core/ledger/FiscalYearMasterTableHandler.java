/*
 * Receives the callback for each row that the diff of two fiscal year snapshots reports. It passes
 * the entry, the operation, the row and the column setter unchanged to the owning service, and the
 * service fills in the log entry.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.model.ledger.FiscalYearRow;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.app.common.master.AttributeSetter;

/**
 * FiscalYearTable 専用のマスタテーブル項目ハンドラ
 */
class FiscalYearMasterTableHandler
		extends ChangeRecorder<FiscalYearRow>
{

    /**
	 * 所有者
	 */
	final FiscalYearTableService owner;

    FiscalYearMasterTableHandler(FiscalYearTableService owner)
	{
		this.owner = owner;
	}

	@Override
	public void onChange(ObjectNode entry, Operation action,
			FiscalYearRow item, AttributeSetter columns)
	{
		owner.populateFiscalYearColumn(entry, action, item, columns);
	}

}
