/*
 * Fallback settings card that DesignSplitPanel sets as the default card; it shows a centred
 * no-object-selected message and reports itself applicable in every case.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.SettingsCard;

import javax.swing.JPanel;

/**
 * オブジェクト未選択タブ
 *
 */
class NoObjectSelectedTab extends SettingsCard {
	final DesignSplitPanel owner;

	/**
	 * コンストラクタ
	 * @param owner 設定項目スプリットパネル
	 */
	NoObjectSelectedTab(final DesignSplitPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		return this.owner.createMessagePanel("msg.no.object.selected");
	}

	@Override
	protected boolean isApplicable() {
		return true;
	}
}
