package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.PanelFactory;
import com.misalia.app.domain.model.workspace.ProcessId;
import com.misalia.app.uimodel.contributor.SelectionState;
import com.misalia.basis.util.lang.ObjectUtil;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * <p>This factory is used to construct the list view panel.</p>
 */
class ListTabFactory extends PanelFactory {

	ProcessId previous;
	final ContributorPane owner;

    ListTabFactory(ContributorPane owner) {
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.PanelFactory#createContentPanel()
	 */
	protected JPanel createContentPanel () {

		// Compares the selected process with the one from the last build, then remembers the new
		// one for needsRebuild.
		boolean processChanged = ObjectUtil.changed(previous, owner.model.getSelectedProcess());
		previous = owner.model.getSelectedProcess();

		ContributorPanel browser = new ContributorPanel(owner.frame, owner.createToolbarPanel(), owner.createToolbarPanel(),
				owner.model.getListModel(), owner.selectionState, owner.settings, owner.cache);
		// Refresh only when the selected process changed.
		if(processChanged && !owner.model.isRefreshing())
			browser.scheduleRefresh();

		return browser;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.PanelFactory#createMenuBar(javax.swing.JPanel)
	 */
	protected JMenuBar createMenuBar (JPanel contentPanel) {

		// Always rebuilt and stored on the owner, but handed out only when menuVisible is set.
		// setActive installs it later otherwise.
		owner.menuBar = owner.menuProvider.createMenuBar();

		if (owner.menuVisible)
			return  owner.menuBar;

		return null;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.PanelFactory#isActive()
	 */
	protected boolean isActive() {

		return owner.selectionState.get() == SelectionState.STATUS_LIST_SELECTED;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.PanelFactory#needsRebuild()
	 */
	protected boolean needsRebuild() {

		// Rebuild when the selected process differs from the one the current panel was built for.
		return ObjectUtil.changed(owner.model.getSelectedProcess(), previous);
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.PanelFactory#approveChange(javax.swing.JPanel, java.lang.Object, java.lang.Object)
	 */
	protected boolean approveChange(JPanel panel, Object oldPropertyValue, Object propertyValue) {
		// Leaving the workspace prepares a fresh UI model. The next workspace build uses it
		// instead of creating its own.
		if(oldPropertyValue == SelectionState.WORKSPACE_SELECTED)
			owner.selectedForm = owner.model.createUiModel();
	    return true;
	}
}  // ListTabFactory
