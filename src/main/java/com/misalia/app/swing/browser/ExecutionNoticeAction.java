/*
 * A notice action that adds one gate to NoticeAction: canExecute reads the owning browser panel's
 * ui model on each call and allows execution only while that model is paid and the execution
 * notice setting is selected. The rest of the behaviour comes from NoticeAction.
 */
package com.misalia.app.swing.browser;

import com.misalia.core.data.ReportStore;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.api.model.ids.AppId;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.swing.common.NoticeAction;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.app.uimodel.settings.NoticeSettings;

import javax.swing.JFrame;

/**
 * Notice action that can execute only when the model is paid and the execution notice setting is
 * selected.
 */
class ExecutionNoticeAction extends NoticeAction {

	final BrowserPanel owner;

	ExecutionNoticeAction(final BrowserPanel owner, final JFrame frame,
			final FormGadgetBase formGadget, final AppId appId,
			final ReportStore store, final DialogTitle gadgets,
			final AppContext applicationContext, final PointOfView session) {
		super(frame, formGadget, appId, store, gadgets, applicationContext,
				session);
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {
		// Checked first, so an unpaid model disables the action whatever the setting holds.
		if (!owner.uiModel.isPaid()) {
			return false;
		}
		return owner.uiModel
				.isSettingSelected(NoticeSettings.EXECUTION_NOTICE_SETTING_SELECTED);
	}
}
