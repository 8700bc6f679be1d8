/*
 * Base for tab pages that build their content for one subject and track whether that content is
 * stale. createPanel records the session's application before buildContent runs. isChanged and
 * needsRefresh compare that snapshot with the session's current application, and before the first
 * createPanel the snapshot is null.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.LayoutPanel;
import com.misalia.app.common.mlgadgets.PanelHost;
import com.misalia.app.common.view.TabPage;
import com.misalia.app.domain.model.entity.Application;
import com.misalia.app.uimodel.state.SelectionState;
import com.misalia.app.uimodel.state.SessionModel;
import com.misalia.basis.util.lang.Equality;
import javax.swing.JPanel;

public abstract class ContributorPanelBase extends TabPage {
	public ContributorPanelBase(PanelController settings, Object subject) {
		session = settings.session;
		status = settings.status;
		host = settings.host;
		this.subject = subject;
	}

	protected final JPanel createPanel() {
		currentApplication = session.getApplication();
		return buildContent();
	}

	protected abstract JPanel buildContent();

	protected final boolean isSubjectSelected() {
		// Compares by identity, so the selection must hold the very object passed as subject, not
		// merely an equal one.
		return status.getValue() == subject;
	}

	protected final boolean isChanged() {
		// A changed application counts first. Otherwise a change is reported only when the
		// selection value matches the previous one and its key differs; no previous value means
		// unchanged.
		if (Equality.differ(currentApplication, session.getApplication())) {
			return true;
		}
		if (status.getPreviousValue() == null) {
			return false;
		}
		if (Equality.differ(status.getPreviousValue(), status.getValue())) {
			return false;
		}
		return Equality.differ(status.getPreviousKey(), status.getKey());
	}

	protected final boolean needsRefresh(JPanel panel, Object owner, Object property) {
		if (Equality.differ(currentApplication, session.getApplication())) {
			return true;
		}
		return LayoutPanel.isOutdated(panel, host);
	}

	protected final boolean isActive() {
		return isSubjectSelected();
	}

	private final SessionModel session;
	private final SelectionState status;
	private final PanelHost host;
	private final Object subject;
	private Application currentApplication;
}
