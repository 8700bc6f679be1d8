/*
 * Settings card for parameter specs, applicable while the model's parameter spec selector is
 * selected. Each panel is a ParameterSpecPanel over a new axis list model. Unlike the other cards,
 * it also receives the container and the expression config.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.SettingsCard;
import com.misalia.app.uimodel.documentform.ParameterPanelModel;

import javax.swing.JPanel;

/**
 * スロットタブ
 *
 */
class SlotTab extends SettingsCard {
	final DesignSplitPanel owner;

	/**
	 * コンストラクタ
	 * @param owner 設定項目スプリットパネル
	 */
	SlotTab(final DesignSplitPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		final ParameterPanelModel model = this.owner.formModel.createAxisListModel();
		return new ParameterSpecPanel(this.owner.frame, this.owner.container, this.owner.settings, this.owner.context, model, this.owner.expressionConfig);
	}

	@Override
	protected boolean isApplicable() {
		return this.owner.formModel.getParameterSpecSelector().isSelected();
	}
}
