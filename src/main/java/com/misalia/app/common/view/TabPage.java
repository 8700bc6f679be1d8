package com.misalia.app.common.view;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

import com.misalia.app.common.list.PanelHandler;
import com.misalia.basis.message.Message;

/**
 * A page of a screen's panel area: a {@link PanelHandler} that a PanelManager shows while it is
 * active, with the steps that the pages override. Each step falls back to the next, so a page
 * overrides whichever one it needs.
 */
public abstract class TabPage extends PanelHandler {

	/** The client property that names the page a panel belongs to. */
	private static final String OWNER = "TabPage.owner";

	@Override
	protected boolean isActive() {
		return isVisibleForSelection();
	}

	/** Whether the page is the one to show now. */
	protected boolean isVisibleForSelection() {
		return isAvailable();
	}

	protected boolean isAvailable() {
		return isEnabled();
	}

	protected boolean isEnabled() {
		return isApplicable();
	}

	protected boolean isApplicable() {
		return isSelected();
	}

	protected boolean isSelected() {
		return isAddable();
	}

	protected boolean isAddable() {
		return isStateTarget();
	}

	protected boolean isStateTarget() {
		return isCurrentValue();
	}

	protected boolean isCurrentValue() {
		return isWorkspaceSelected();
	}

	protected boolean isWorkspaceSelected() {
		return isWaiting();
	}

	protected boolean isWaiting() {
		return isRunning();
	}

	protected boolean isRunning() {
		return isReady();
	}

	protected boolean isReady() {
		return false;
	}

	@Override
	protected JPanel createPanel() {
		return createContentPanel();
	}

	/** The page's panel; null shows none. */
	protected JPanel createContentPanel() {
		return createContent();
	}

	protected JPanel createContent() {
		return buildPanel();
	}

	protected JPanel buildPanel() {
		return createPage();
	}

	protected JPanel createPage() {
		return null;
	}

	/**
	 * Also called whenever the page's panel is put in place or kept (see {@link #onShow}). The
	 * manager asks the page that made a panel first; the default page, asked next for a menu bar,
	 * is not shown another page's panel.
	 */
	@Override
	protected JMenuBar createMenuBar(JPanel panel) {
		if (panel != null) {
			if (panel.getClientProperty(OWNER) == null) {
				panel.putClientProperty(OWNER, this);
			}
			if (panel.getClientProperty(OWNER) == this) {
				onShow(panel);
			}
		}
		return getMenuBar(panel);
	}

	protected JMenuBar getMenuBar(JPanel panel) {
		return menuBarFor(panel);
	}

	protected JMenuBar menuBarFor(JPanel panel) {
		return null;
	}

	/** The panel is shown (put in place, or kept on a refresh). */
	protected void onShow(JPanel panel) {
		onPanelShown(panel);
	}

	protected void onPanelShown(JPanel panel) {
		refreshPanel(panel);
	}

	protected void refreshPanel(JPanel panel) {
		// NOP
	}

	/** True rebuilds the page's panel on every refresh. */
	@Override
	protected boolean isSticky() {
		return needsRebuild();
	}

	protected boolean needsRebuild() {
		return hasModelChanged();
	}

	protected boolean hasModelChanged() {
		return hasChanged();
	}

	protected boolean hasChanged() {
		return isStale();
	}

	protected boolean isStale() {
		return isOutdated();
	}

	protected boolean isOutdated() {
		return isModelChanged();
	}

	protected boolean isModelChanged() {
		return hasChanges();
	}

	protected boolean hasChanges() {
		return isDone();
	}

	protected boolean isDone() {
		return isDirty();
	}

	protected boolean isDirty() {
		return isChanged();
	}

	/** Whether the page's panel shows another item than the one selected now (true builds it again). */
	protected boolean isChanged() {
		return needsRefresh();
	}

	protected boolean needsRefresh() {
		return !isUnchanged();
	}

	protected boolean isUnchanged() {
		return isCurrent();
	}

	/** Whether the page's panel still shows what the model holds (false builds it again). */
	protected boolean isCurrent() {
		return true;
	}

	/** An editable page kept on a refresh gets its menu bar again. */
	@Override
	protected boolean isEditable() {
		return isLocked();
	}

	protected boolean isLocked() {
		return hasMenuBar();
	}

	protected boolean hasMenuBar() {
		return canEdit();
	}

	protected boolean canEdit() {
		return false;
	}

	/** Whether the page may be left for the new selection (false keeps the selection and the page). */
	@Override
	protected boolean canApply(JPanel panel, Object oldSelection, Object newSelection) {
		return shouldUpdate(panel, oldSelection, newSelection);
	}

	protected boolean shouldUpdate(JPanel panel, Object oldSelection, Object newSelection) {
		return confirmLeave(panel, oldSelection, newSelection);
	}

	protected boolean confirmLeave(JPanel panel, Object oldSelection, Object newSelection) {
		return accepts(panel, oldSelection, newSelection);
	}

	protected boolean accepts(JPanel panel, Object oldSelection, Object newSelection) {
		return canClose(panel, oldSelection, newSelection);
	}

	protected boolean canClose(JPanel panel, Object oldSelection, Object newSelection) {
		return acceptsChange(panel, oldSelection, newSelection);
	}

	protected boolean acceptsChange(JPanel panel, Object oldSelection, Object newSelection) {
		return allowChange(panel, oldSelection, newSelection);
	}

	protected boolean allowChange(JPanel panel, Object oldSelection, Object newSelection) {
		return canReplace(panel, oldSelection, newSelection);
	}

	protected boolean canReplace(JPanel panel, Object oldSelection, Object newSelection) {
		return isReusable(panel, oldSelection, newSelection);
	}

	protected boolean isReusable(JPanel panel, Object oldSelection, Object newSelection) {
		return approveChange(panel, oldSelection, newSelection);
	}

	protected boolean approveChange(JPanel panel, Object oldSelection, Object newSelection) {
		return shouldRefresh(panel, oldSelection, newSelection);
	}

	protected boolean shouldRefresh(JPanel panel, Object oldSelection, Object newSelection) {
		return isPanelValid(panel, oldSelection, newSelection);
	}

	protected boolean isPanelValid(JPanel panel, Object oldSelection, Object newSelection) {
		return accept(panel, oldSelection, newSelection);
	}

	protected boolean accept(JPanel panel, Object oldSelection, Object newSelection) {
		return acceptResult(panel, oldSelection, newSelection);
	}

	protected boolean acceptResult(JPanel panel, Object oldSelection, Object newSelection) {
		return isPanelVisible(panel, oldSelection, newSelection);
	}

	protected boolean isPanelVisible(JPanel panel, Object oldSelection, Object newSelection) {
		return needsRefresh(panel, oldSelection, newSelection);
	}

	/** The end of the chain: ContributorPanelBase asks here before a page with unsaved input is left. */
	protected boolean needsRefresh(JPanel panel, Object oldSelection, Object newSelection) {
		return true;
	}

	/** The page's panel is taken out of the panel area. */
	@Override
	protected void onDetach(JPanel panel) {
		onDeselected(panel);
	}

	protected void onDeselected(JPanel panel) {
		releasePanel(panel);
	}

	protected void releasePanel(JPanel panel) {
		disposePanel(panel);
	}

	protected void disposePanel(JPanel panel) {
		release(panel);
	}

	protected void release(JPanel panel) {
		closePanel(panel);
	}

	protected void closePanel(JPanel panel) {
		disposeContentPanel(panel);
	}

	/** The end of the chain (the contributor pane overrides it). */
	protected void disposeContentPanel(JPanel panel) {
		// NOP
	}

	/** An error to report once the panel is shown; none by default. */
	@Override
	protected Message getPanelContext(JPanel panel) {
		return checkPanel(panel);
	}

	protected Message checkPanel(JPanel panel) {
		return validatePanel(panel);
	}

	protected Message validatePanel(JPanel panel) {
		return null;
	}
}
