/*
 * Settings card shown when the model reports an empty cell spec slot; it displays a centred
 * message panel from DesignSplitPanel instead of an editor.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.SettingsCard;

import javax.swing.JPanel;

/**
 * 空断片表示タブ
 *
 */
class EmptyCellSpecTab extends SettingsCard {
	final DesignSplitPanel owner;

	/**
	 * コンストラクタ
	 * @param owner 設定項目スプリットパネル
	 */
	EmptyCellSpecTab(final DesignSplitPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		return this.owner.createMessagePanel("msg.empty.cell.spec.slot.selected");
	}

	@Override
	protected boolean isApplicable() {
		return this.owner.formModel.isCellSpecEmpty();
	}
}
