/*
 * Supplies the watermark tab: a ReportFormatPanel over the model's watermark presenter, built from
 * context and session alone, without a frame, and enabled only while the watermark state is
 * active.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

import lombok.val;

class WatermarkOptionsTab extends DimensionNavigator {
	WatermarkOptionsTab(FormDesignPanel panel) {
		super();
		this.panel = panel;
	}

	final FormDesignPanel panel;

	@Override
	protected JPanel createPanel() {
		val model = this.panel.model.getWatermarkPresenter();
		return new ReportFormatPanel(this.panel.context, this.panel.session, model);
	}

	@Override
	protected boolean isEnabled() {
		return panel.model.getWatermarkState().isActive();
	}
}
