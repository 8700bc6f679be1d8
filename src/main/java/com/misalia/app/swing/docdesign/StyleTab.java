/*
 * Settings card for report format, applicable while the model's report format selector is
 * selected. Each panel is a ReportSettingsPanel over a fresh print settings model and needs only
 * the locale settings and the translator.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.SettingsCard;
import com.misalia.app.uimodel.documentform.PrintSettingsModel;

import javax.swing.JPanel;

/**
 * 帳票書式タブ
 *
 */
class StyleTab extends SettingsCard {
	final DesignSplitPanel owner;

	/**
	 * コンストラクタ
	 * @param owner 設定項目スプリットパネル
	 */
	StyleTab(final DesignSplitPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		final PrintSettingsModel model = this.owner.formModel.createReportSpecModel();
		return new ReportSettingsPanel(this.owner.settings, this.owner.context, model);
	}

	@Override
	protected boolean isApplicable() {
		return this.owner.formModel.getReportFormatSelector().isSelected();
	}
}
