/*
 * Settings card for default settings, applicable while the model's default setting selector is
 * selected. It builds a DefaultSettingsPanel over a new default spec model and passes it the split
 * panel's selected-tab holder, which outlives each panel built.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.SettingsCard;
import com.misalia.app.uimodel.documentform.FormViewModel;

import javax.swing.JPanel;

/**
 * 値選択基準タブ
 *
 */
class ValueCriteriaTab extends SettingsCard {
	final DesignSplitPanel owner;

	/**
	 * コンストラクタ
	 * @param owner 設定項目スプリットパネル
	 */
	ValueCriteriaTab(final DesignSplitPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		final FormViewModel model = this.owner.formModel.createDefaultSpecModel();
		return new DefaultSettingsPanel(this.owner.frame, this.owner.settings, this.owner.context, model, this.owner.selectedTarget);
	}

	@Override
	protected boolean isApplicable() {
		return this.owner.formModel.getDefaultSettingSelector().isSelected();
	}
}
