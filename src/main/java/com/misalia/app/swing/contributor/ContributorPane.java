package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.FormRegistry;
import com.misalia.app.common.ui.PanelSwitcher;
import com.misalia.app.swing.common.DialogFactory2;
import com.misalia.app.swing.common.MainMenuBar;
import com.misalia.app.swing.common.ViewFactory;
import com.misalia.app.swing.common.WindowTitleUpdater;
import com.misalia.app.uimodel.contributor.ContributorModule;
import com.misalia.app.uimodel.contributor.ContributorUiModel;
import com.misalia.app.uimodel.contributor.SelectionState;
import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import java.awt.BorderLayout;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Panel that shows either the process list or the workspace of the selected form,
 * depending on the selection state.
 * <p/>
 * Note that the menu bar is not part of the content pane.
 */
public final class ContributorPane extends JPanel
	implements com.misalia.framework.core.view.WorkView {

	final JFrame frame;
	final ContributorModule model;
	final StateProperty<SelectionState>
		selectionState;
	ContributorContext currentView;
	final MainMenuBar menuProvider;
	JMenuBar menuBar;
	boolean menuVisible;
	final DialogFactory2 panelHelper;
	final ViewFactory actionHelper;
	final LocaleContext settings;
	final com.misalia.basis.util.lang.Provider<JFileChooser> fileChoosers;

	final Translator cache;
	ContributorUiModel selectedForm;
	private PanelSwitcher listener;

	final FormRegistry formRegistry;

	WindowTitleUpdater status;


	/**
     * Constructor, sets utility references and lays out the pane.
	 */
    ContributorPane (
		JFrame frame,
		ContributorModule model,
		StateProperty<SelectionState> state,
		Translator cache,
		FormRegistry formRegistry,
		MainMenuBar menuProvider,
		com.misalia.basis.util.lang.Provider<JFileChooser> fileChoosers,
		DialogFactory2 panelHelper,
		ViewFactory actionHelper,
        WindowTitleUpdater status) {

		this.frame = frame;
		this.model = model;
		this.selectionState = state;
		// settings comes from the model, not from a constructor argument.
		settings = model.getLocaleContext();
		this.fileChoosers = fileChoosers;
		this.cache = cache;
        this.formRegistry = formRegistry;
        this.menuProvider = menuProvider;
        this.panelHelper = panelHelper;
        this.actionHelper = actionHelper;
		this.status = status;
        initialize ();
    }  // ctor()


/**
 * Falls back to a new bar from menuProvider until a factory stores one. That fallback is not
 * cached.
 */
public JMenuBar getMenuBar () {
        return menuBar == null  ?  menuProvider.createMenuBar()  :  menuBar;
   }  // getMenuBar

	/**
	 * Tell if menu should be installed when present (or postponed until visible).
	 * Default is <tt>false</tt>.
	 *
	 * @param visible <tt>true</tt> if menu should be installed to the frame,
	 * <tt>false</tt> if postponed.
	 */
public void setActive (boolean visible) {
	    // Stored first so later factory builds know whether to hand out their menu bar. false
	    // leaves the frame's current bar in place.
	    menuVisible = visible;
	    if (visible)
		    frame.setJMenuBar (getMenuBar ());
	}  // setMenuVisible

	/**
	 * Lays out this panel
	 */
	private void initialize() {

		setLayout (new BorderLayout());
		rebindListener();
	}

	/**
	 * <p>A convenience method for creating subpanels.</p>
	 */
	final JPanel createToolbarPanel() {
		// Every call creates a new panel. Callers needing two panels call it twice.
		return com.misalia.app.swing.common.MessageDialog.createPanel(model.getFormModel(), 0, 0);
	}

	/**
	 * <p>Rebinds the internal listener to the selection state.</p>
	 */
	private void rebindListener() {
		// The old switcher is removed first so the selection state never notifies two switchers.
		if(listener != null) {
			selectionState.removeListener(listener);
		}
		listener = new PanelSwitcher(this, frame);
		selectionState.addListener(listener);

		// List before workspace. Both must be registered before refresh runs on the current
		// selection.
		listener.addFactory(new ListTabFactory(this));
		listener.addFactory(new WorkspaceTabFactory(this));
		listener.refresh();
	}

	/**
	 * currentView is non-null only while a workspace panel exists. Without one, nothing is
	 * updated, no form is returned and the workspace is not ready.
	 */
	public void install(JFrame frame) {
		if(currentView != null)
			currentView.updateFrame(frame);
	}

	public DocumentFormModel getSelectedForm() {
		if(currentView == null)
			return null;
		else
			return currentView.getFormGadget();
	}

	public boolean hasSelection() {
		if(currentView == null)
			return false;
		else
			return currentView.isWorkspaceReady();
	}
}  // ContributorPane
