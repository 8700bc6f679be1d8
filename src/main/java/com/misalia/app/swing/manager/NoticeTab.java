/*
 * Content panel for notice settings: it takes the notice records model and the participant access
 * editor from the manager's model and shows both in a NoticeSettingPanel with the manager's
 * resources and no select callback. It does not read the selection bus.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.notice.NoticeSettingPanel;
import com.misalia.app.uimodel.display.RecordsViewModel;
import com.misalia.app.uimodel.editors.AccessEditor;

import javax.swing.JPanel;

class NoticeTab extends ContributorPanelBase {
	NoticeTab(Manager refManager, PanelController parent, Object modelObject) {
		super(parent, modelObject);
		this.manager = refManager;
	}

	final Manager manager;

	@Override
	protected JPanel buildContent() {
		final RecordsViewModel model = this.manager.model.getNoticeModel();
		final AccessEditor p = this.manager.model.getParticipantModel();
		return new NoticeSettingPanel(this.manager, model, p
				, this.manager.panelController.uiResources, this.manager.resources
				, this.manager.toolkitContext);
	}
}
