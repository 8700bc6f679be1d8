/*
 * Builds the workspace view for a ContributorPane while the selection state is WORKSPACE_SELECTED.
 * It wraps the selected form model in a ContributorContext, records that as the pane's current
 * view and passes its menu bar to the pane. Leaving the workspace is allowed only if the panel
 * passes validation against the form registry. Disposing the panel clears the current view before
 * disposing the context.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.PanelValidator;
import com.misalia.app.common.ui.PanelFactory;
import com.misalia.app.uimodel.contributor.SelectionState;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * <p>This factory is used to construct the workspace panel. The workspace
 * displays the selected form.<p>
 */
class WorkspaceTabFactory extends PanelFactory {

	final ContributorPane owner;

    WorkspaceTabFactory(ContributorPane owner) {
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.PanelFactory#createContentPanel()
	 */
	protected JPanel createContentPanel () {

		// The finally block clears selectedForm even when construction throws, so a prepared form
		// model is used by at most one build. The next build creates a new model unless
		// selectedForm is set again.
		try {
			if(owner.selectedForm == null)
				owner.selectedForm = owner.model.createUiModel();

			// A new action is made for each build, so it records the selection state's previous
			// value as it stands at this moment.
			WorkspaceSelectAction selectAction = new WorkspaceSelectAction(this);
			owner.currentView =
				new ContributorContext(
					owner.frame, owner.selectedForm, owner.menuProvider,
					owner.formRegistry, owner.settings, owner.cache,
					owner.fileChoosers, selectAction, owner.createToolbarPanel(),
					owner.panelHelper, owner.actionHelper);
			return owner.currentView;
		}
		finally {
			owner.selectedForm = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.PanelFactory#createMenuBar(javax.swing.JPanel)
	 */
	protected JMenuBar createMenuBar (JPanel contentPanel) {

		// The menu bar is always stored on the owner, but it is returned only when menuVisible is
		// set. Otherwise setActive installs it later through getMenuBar.
		owner.menuBar = ((ContributorContext)contentPanel).getMenuBar();

		if (owner.menuVisible)
			return  owner.menuBar;

		return null;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.PanelFactory#isActive()
	 */
	protected boolean isActive() {

		return owner.selectionState.get() == SelectionState.WORKSPACE_SELECTED;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.PanelFactory#approveChange(javax.swing.JPanel, java.lang.Object, java.lang.Object)
	 */
	protected boolean approveChange(JPanel panel, Object oldPropertyValue, Object propertyValue) {
		// Returning false rejects the change, so the workspace stays shown while validation fails.
		return PanelValidator.validate(panel, owner.formRegistry);
	}


	/* (non-Javadoc)
	 * @see com.misalia.app.common.ui.PanelFactory#disposeContentPanel(javax.swing.JPanel)
	 */
	protected void disposeContentPanel(JPanel panel) {
		// Cleared first, so the owner's getSelectedForm and hasSelection report no view from this
		// point on.
		owner.currentView = null;
		((ContributorContext)panel).dispose();
	}
}  // WorkspaceTabFactory
