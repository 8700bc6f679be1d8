package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.notice.NoticePanel;
import com.misalia.app.uimodel.notice.NoticeModel;
import com.misalia.app.uimodel.selection.SelectionListModel;

import javax.swing.JPanel;

/**
 * Notice tab. Its content comes from the manager's notice and selection list models, so
 * buildContent never reads the object passed to the constructor.
 */
class NoticeTab extends ContributorPanelBase {
	NoticeTab(Manager refManager, PanelController parent, Object modelObject) {
		super(parent, modelObject);
		this.manager = refManager;
	}

	final Manager manager;

	@Override
	protected JPanel buildContent() {
		final NoticeModel model = this.manager.model.getNoticeModel();
		final SelectionListModel p = this.manager.model.getSelectionListModel();
		return new NoticePanel(this.manager, model, p
				, this.manager.panelController.uiResources, this.manager.resources
				, this.manager.toolkitContext);
	}
}
