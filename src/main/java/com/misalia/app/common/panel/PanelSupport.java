package com.misalia.app.common.panel;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

/**
 * A page of the Manager's panel area, with the steps that its pages override: it is shown
 * while it owns the selection, built again when its model changed, kept on a change of the
 * selection while it may be used, and edited while it is enabled.
 */
public abstract class PanelSupport extends TabPage {

	@Override
	protected boolean isVisibleForSelection() {
		return isOwner();
	}

	@Override
	protected boolean needsRebuild() {
		return hasChanged();
	}

	@Override
	protected boolean isReusable(JPanel panel, Object oldSelection, Object newSelection) {
		return isUsable(panel, oldSelection, newSelection);
	}

	@Override
	protected boolean isEditable() {
		return isEnabled();
	}

	/** Whether the page is the one that the current selection shows. */
	protected abstract boolean isOwner();

	/** Whether the page's model changed since the page was built. */
	protected abstract boolean hasChanged();

	/** Whether the page built for the old selection may stay for the new one. */
	protected abstract boolean isUsable(JPanel view, Object oldValue, Object oldExtra);
}
