/*
 * Holds the main browser content, a vertical split with a tab area above and the current edition's
 * message panel below. It also has a validate/save bar docked at the top. Each docked area is a
 * DockHandle that is registered as a listener on the edition's WeakListeners. When an area is
 * rebuilt, its old handle is removed from that set before the new one is added, and release()
 * removes them all. The editor and viewer tabs call back into createEditorPanel and
 * createViewerPanel. ValidateSavePanel adds its actions to actionList, which registerShortcuts
 * later binds to a frame.
 */
package com.misalia.app.swing.browser;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.binding.ActionBinding;
import com.misalia.app.common.ui.DockHandle;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.swing.common.MessageDialog;
import com.misalia.app.swing.common.NoticeAction;
import com.misalia.app.swing.common.PrintAction;
import com.misalia.app.swing.common.PrintPreviewAction;
import com.misalia.app.swing.document.ScrollSyncManager;
import com.misalia.app.swing.document.TablePanelFactory;
import com.misalia.app.swing.document.TableKind;
import com.misalia.app.swing.document.DocumentTablePanel;
import com.misalia.app.uimodel.browser.BrowserEditionForm;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.core.platform.util.PendingValues;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.action.ActionItem;
import com.misalia.framework.ui.shortcut.ShortcutManager;
import com.misalia.framework.ui.shortcut.ShortcutProvider;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public final class BrowserPanel extends BaseGadget implements
		ShortcutProvider {

	private static final String SAVE_FORM_KEY = "form.save";

	private static final String VALIDATE_FORM_KEY = "form.validate";

	/**
	 * Divider thickness of the split pane, in pixels.
	 */
	private static final int DIVIDER_SIZE = 5;

	/**
	 * Loaded from the class path when the class is initialised and scaled to 16 by 16 pixels.
	 */
	static final Icon CHECK_ICON = new FlatSVGIcon(
			BrowserPanel.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);

	static final Icon SAVE_ICON = new FlatSVGIcon(
			BrowserPanel.class.getClassLoader().getResource("icons/save.svg")).derive(16, 16);

	final JFrame frame;

	private final ScrollSyncManager documentContext = new ScrollSyncManager();

	final BrowserEditionForm uiModel;

	private final DialogTitle gadgets;

	final AppContext localizer;

	private final PointOfView session;

	final CaptionBundle captions;

	private final Action2 primaryAction;

	private final Action2 secondaryAction;

	private final Action2 tertiaryAction;

	private final Action2 noticeAction;

	/**
	 * A single instance shared by the editor's table factory and the viewer panel, so both work on
	 * the same pending values.
	 */
	private final PendingValues<Object> pendingItems = new PendingValues<>();

	/**
	 * Filled by ValidateSavePanel.createPanel; only items present when registerShortcuts runs get
	 * shortcuts.
	 */
	final List<ActionItem> actionList = new ArrayList<>();

	private DockHandle topBar;

	private DockHandle bodyBar;

	private CaptionedEditionPanel viewerPanel;

	private DockHandle headerBar;

	private final WeakListeners toolbarManager;

	/**
	 * The four actions are created before buildLayout, so they exist before any docked panel is
	 * built.
	 */
	BrowserPanel(final JFrame frame, final BrowserEditionForm uiModel,
			final DialogTitle gadgets, final AppContext localizer,
			final PointOfView session) {
		this.frame = frame;
		this.uiModel = uiModel;
		this.gadgets = gadgets;
		this.localizer = localizer;
		this.session = session;
		this.captions = localizer.getBundle(Captions.class);
		this.toolbarManager = uiModel.getSwingEdition();
		this.primaryAction = createPrimaryAction();
		this.secondaryAction = createSecondaryAction();
		this.noticeAction = createNoticeAction();
		this.tertiaryAction = createTertiaryAction();
		this.buildLayout();
	}

	/**
	 * Takes each docked handle out of the listener set and sets its field to null, then releases
	 * the viewer panel. A second call therefore finds nothing left to release.
	 */
	@Override
	public void release() {
		if (headerBar != null) {
			toolbarManager.removeListener(headerBar);
			headerBar = null;
		}
		if (bodyBar != null) {
			toolbarManager.removeListener(bodyBar);
			bodyBar = null;
		}
		if (topBar != null) {
			toolbarManager.removeListener(topBar);
			topBar = null;
		}
		if (viewerPanel != null) {
			viewerPanel.release();
			viewerPanel = null;
		}
	}

	private Action2 createPrimaryAction() {
		final PrintPreviewAction previewAction = new PrintPreviewAction(
				uiModel.getFormGadget(), frame, localizer);
		return new ActionBinding(frame, previewAction);
	}

	private Action2 createSecondaryAction() {
		final PrintAction printAction = new PrintAction(uiModel.getFormGadget());
		return new ActionBinding(frame, printAction);
	}

	private Action2 createTertiaryAction() {
		return new ActionBinding(frame, uiModel.getFormGadget()
				.getExportAction());
	}

	private Action2 createNoticeAction() {
		final NoticeAction noticeAction = new ExecutionNoticeAction(this, frame,
				uiModel, uiModel.getSession(), uiModel.getReportContext().getStore(),
				gadgets, localizer, session);
		return new ActionBinding(frame, noticeAction);
	}

	public BrowserEditionForm getUiModel() {
		return uiModel;
	}

	Action2 getPrimaryAction() {
		return primaryAction;
	}

	Action2 getSecondaryAction() {
		return secondaryAction;
	}

	Action2 getTertiaryAction() {
		return tertiaryAction;
	}

	Action2 getNoticeAction() {
		return noticeAction;
	}

	@Override
	public boolean isReady() {
		return uiModel.isAvailable();
	}

	@Override
	public String getDocumentTitle() {
		return "(Document Title)";
	}

	private void buildLayout() {
		this.setLayout(new BorderLayout());
		this.add(createMainPanel(), BorderLayout.CENTER);
		refreshHeader();
	}

	/**
	 * Removes the previous header handle before making a new one, so rebuilding the header leaves
	 * only one header listener registered.
	 */
	private void refreshHeader() {
		if (headerBar != null) {
			toolbarManager.removeListener(headerBar);
		}
		headerBar = new DockHandle(this, frame, BorderLayout.NORTH);
		toolbarManager.addListener(headerBar);
		headerBar.setSource(new ValidateSavePanel(this));
	}

	private JPanel createMainPanel() {
		final JPanel panel = new JPanel(new BorderLayout());
		final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				true, createTopPanel(), createSidebarPanel());
		splitPane.setDividerSize(DIVIDER_SIZE);
		// Places the divider at two thirds of the screen height; on a 1080-pixel screen that gives
		// (int)(1080 * 2.0 / 3) = 720.
		splitPane.setDividerLocation((int) (getScreenHeight() * 2. / 3));
		splitPane.setBorder(BorderFactory.createEmptyBorder());
		panel.add(splitPane, BorderLayout.CENTER);
		return panel;
	}

	private double getScreenHeight() {
		final Toolkit toolkit = Toolkit.getDefaultToolkit();
		return (toolkit.getScreenSize().getHeight());
	}


	private JPanel createTopPanel() {
		final JPanel panel = new JPanel(new BorderLayout());
		// The returned handle must be stored back in topBar, because swapPanel cannot change the
		// field itself.
		topBar = swapPanel(topBar, panel);
		topBar.setSource(new EditorTab(this));
		topBar.setSource(new ViewerTab(this));
		return panel;
	}

	/**
	 * Called by the editor tab. It drops the previous body handle's listener, docks a new handle
	 * in the centre of a fresh panel, and adds the table factory and document table as its
	 * sources. It then activates the handle.
	 */
	JPanel createEditorPanel() {
		final JPanel panel = new JPanel(new BorderLayout());
		bodyBar = removePanel(bodyBar);
		bodyBar = new DockHandle(panel, frame, BorderLayout.CENTER);
		toolbarManager.addListener(bodyBar);
		bodyBar.setHandler(new FormPovHintPanel(this));

		bodyBar.setSource(new TablePanelFactory(
				"Browser-basicEditorPanelActivator", frame, documentContext,
				uiModel.getFormGadget(), TableKind.PRIMARY_TABLE, gadgets,
				localizer, session, pendingItems, true));

		bodyBar.setSource(new DocumentTablePanel(uiModel.getFormGadget(),
				localizer));

		bodyBar.activate();
		return panel;
	}

	JPanel createViewerPanel() {
		// Unregisters the editor's body handle and clears it, so while the viewer is shown only
		// the viewer panel listens. Any earlier viewer panel is released before being replaced.
		bodyBar = removePanel(bodyBar);
		if (viewerPanel != null) {
			viewerPanel.release();
		}
		viewerPanel = new CaptionedEditionPanel(uiModel.getFormGadget(),
				uiModel.getParticipantForm(), uiModel.getComparativeForm(),
				frame, localizer, gadgets, session, toolbarManager, uiModel,
				pendingItems);
		return viewerPanel;
	}

	private JPanel createSidebarPanel() {
		return MessageDialog.createMessagePanel(uiModel.getCurrentEdition(), 0,
				0);
	}

	private DockHandle swapPanel(DockHandle toolbar, final JPanel panel) {
		return swapPanelAt(toolbar, panel, BorderLayout.CENTER);
	}

	/**
	 * Java passes the handle reference by value, so assigning to toolbar here does not affect the
	 * caller's field. Callers must use the returned handle.
	 */
	private DockHandle swapPanelAt(DockHandle toolbar, final JPanel panel,
			final String position) {
		if (toolbar != null) {
			toolbarManager.removeListener(toolbar);
		}
		toolbar = new DockHandle(panel, frame, position);
		toolbarManager.addListener(toolbar);
		return toolbar;
	}

	/**
	 * Always returns null, so a caller writes field = removePanel(field) to unregister the handle
	 * and clear the field in one step.
	 */
	private DockHandle removePanel(DockHandle toolbar) {
		if (toolbar != null) {
			toolbarManager.removeListener(toolbar);
		}
		return null;
	}


	@Override
	public void registerShortcuts(final JFrame parent) {
		// Each collected action is registered with the shared ShortcutManager for the given frame.
		for (final ActionItem action : actionList) {
			ShortcutManager.getInstance().register(parent, action);
		}
	}
}
