/*
 * A notice action tied to a document browser panel; every constructor argument except the owner is
 * passed unchanged to NoticeCheckBase. Only the enabled state is overridden here.
 */
package com.misalia.app.swing.browser;

import com.misalia.base.runtime.RuntimeInfo;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.engine.model.state.ActiveModel;
import com.misalia.app.common.mlgadgets.ToolbarFactory;
import com.misalia.app.common.binding.SettingsHolder;
import com.misalia.app.swing.common.NoticeCheckBase;
import com.misalia.app.uimodel.admin.PermissionEvent;

import javax.swing.JFrame;

/**
 * Notice action that is enabled only while the model is ready and the execution notice setting is selected.
 */
class ExecutionNoticeCheck extends NoticeCheckBase {
	final DocumentBrowserPanel owner;

	ExecutionNoticeCheck(DocumentBrowserPanel owner1, JFrame frame, SettingsHolder settings, ActiveModel activeModel, RuntimeInfo runtimeInfo, ToolbarFactory persistence,
			Localizer messages, StringResolver mask) {
		super(frame, settings, activeModel, runtimeInfo, persistence, messages, mask);
		this.owner = owner1;
	}

	@Override
	public boolean isEnabled() {
		// Readiness is checked first; if the owner's model is not ready, the method returns false
		// without querying the execution notice setting.
		if (!owner.model.isReady()) {
			return false;
		}
		return owner.model.isSelected(PermissionEvent.EXECUTION_NOTICE_SETTING_SELECTED);
	}
}
