/*
 * Replaces the owner's selectedRecords with every row of the record table that the current choice
 * allows. The set is cleared first, so rows marked under an earlier choice are dropped. Without a
 * choice, getCurrentChoice yields the empty choice, which allows no rows.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.core.entity.record.ContributorRecord;
import com.misalia.app.common.model.ActionBase;

/**
 * 現在の選択肢で選択可能な記録をすべて選択します．
 * 
 */
class SelectedContributorsUpdater extends ActionBase {
	final ContributorPanelModel owner;
	/**
	 * コマンドを作成します．
	 * @param owner モデル
	 */
	SelectedContributorsUpdater(
		final ContributorPanelModel owner
	) {
		this.owner=owner;
	}
	
	@Override
	public boolean canRun() {
		return owner.getChoiceHolder().get().value() != null;
	}
	
	protected void run() {
		owner.selectedRecords.clear();
		final ParticipantFilter choice=owner.getCurrentChoice();
		for( final ContributorRecord record:owner.getRecordLister().getRows() ) {
			if( choice.isSelectable(record) ) {
				owner.selectedRecords.add(record);
			}
		}
	}
}
