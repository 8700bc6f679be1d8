package com.misalia.app.swing.browser;

import com.misalia.base.core.locale.CaptionBundle;
import com.misalia.base.core.locale.Localizer;
import com.misalia.base.util.format.StringResolver;
import com.misalia.base.util.lang.ListHolder;
import com.misalia.app.common.mlgadgets.LayoutPanel;
import com.misalia.app.common.mlgadgets.ToolbarFactory;
import com.misalia.app.common.binding.FrameGadget;
import com.misalia.app.common.binding.Gadget;
import com.misalia.app.common.binding.PageSwitcher;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.swing.common.ProcessingStatusDialog;
import com.misalia.app.swing.common.MenuGadget;
import com.misalia.app.swing.common.ToolbarGadget;
import com.misalia.app.swing.document.ProcessingPanel;
import com.misalia.app.swing.document.TablePanelFactory;
import com.misalia.app.swing.document.TableSyncManager;
import com.misalia.app.swing.document.TableType;
import com.misalia.app.uimodel.application.AppModel;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Document panel of the browser, split into an upper and a lower area.
 */
public final class DocumentBrowserPanel extends LayoutPanel {
	/**
	 * Divider thickness of the split pane in pixels.
	 */
	private static final int DIVIDER_SIZE = 5;
	final JFrame frame;
	final AppModel model;
	final Localizer captionFactory;
	private final StringResolver settings;
	final CaptionBundle captionBundle;
	private final ToolbarFactory gadget;
	final Gadget treeGadget;
	final Gadget toolGadget;
	final Gadget statusGadget;
	private final Gadget noticeGadget;

	/**
	 * One instance, shared by the editor table pages of this panel.
	 */
	private final TableSyncManager document = new TableSyncManager();

	/**
	 * Shared by the editor table factory and the preview edition panel.
	 */
	private final ListHolder<Object> attributes = new ListHolder<Object>();

	private PageSwitcher southHolder;
	private PageSwitcher leftHolder;
	private PageSwitcher editorHolder;
	private final ActionGroup tabs;

	DocumentBrowserPanel(JFrame frame, AppModel model, ToolbarFactory toolbarFactory, Localizer captionFactory, StringResolver settings) {
		this.frame = frame;
		this.model = model;
		this.gadget = toolbarFactory;
		this.captionFactory = captionFactory;
		this.settings = settings;
		this.captionBundle = captionFactory.getBundle(Captions.class);
		this.tabs = model.getActionGroup();

		// The gadgets are created before initLayout. The notice gadget reads the active model at
		// this moment.
		this.treeGadget = createTreeGadget();
		this.toolGadget = createToolGadget();
		this.noticeGadget = createNoticeGadget();
		this.statusGadget = createStatusGadget();

		initLayout();
	}

	/**
	 * Unregister the south and editor switchers from the action group.
	 */
	public void detachHolders() {
		// The fields are cleared so that later registration code finds null and does not remove a
		// switcher twice.
		if (southHolder != null) {
			model.getActionGroup().removeListener(southHolder);
			southHolder = null;
		}

		if (editorHolder != null) {
			model.getActionGroup().removeListener(editorHolder);
			editorHolder = null;
		}
	}

	/**
	 * Create the action behind the preview menu item.
	 * 
	 * @return the preview action
	 */
	private Gadget createTreeGadget() {
		return new FrameGadget(frame, new MenuGadget(model.getFormGadgets(), frame, captionFactory));
	}

	/**
	 * Create the action behind the print menu item.
	 * 
	 * @return the print action
	 */
	private Gadget createToolGadget() {
		return new FrameGadget(frame, new ToolbarGadget(model.getFormGadgets()));
	}

	/**
	 * Create the action behind the export to Excel menu item.
	 * 
	 * @return the export action
	 */
	private Gadget createStatusGadget() {
		return new FrameGadget(frame, model.getFormGadgets().getExportAction());
	}

	/**
	 * Create the action behind the notice menu item.
	 * 
	 * @return the notice action
	 */
	private Gadget createNoticeGadget() {
		// The active model and runtime info are read once here, so this check stays tied to the
		// model that was active at construction.
		return new FrameGadget(frame, new ExecutionNoticeCheck(this, frame, model, model.getActiveModel(), model.getFormContext().getRuntimeInfo(),
				gadget, captionFactory, settings));
	}

	public AppModel getModel() {
		return model;
	}

	Gadget getLeftGadget() {
		return treeGadget;
	}

	Gadget getToolGadget() {
		return toolGadget;
	}

	Gadget getStatusGadget() {
		return statusGadget;
	}

	Gadget getNoticeGadget() {
		return noticeGadget;
	}

	public boolean isAvailable() {
		return model.hasDocument();
	}

	/**
	 * Return the title of the panel's entity.
	 * 
	 * @return the document title
	 */
	public String getDocumentTitle() {
		return "(Document Title)";
	}

	private void initLayout() {
		setLayout(new BorderLayout());
		add(createSplitPanel(), BorderLayout.CENTER);
		initSouthPanel();
	}

	private void initSouthPanel() {
		if (southHolder != null) {
			model.getActionGroup().removeListener(southHolder);
		}

		southHolder = new PageSwitcher(this, frame, BorderLayout.SOUTH);
		model.getActionGroup().addListener(southHolder);
		southHolder.addPage(new SouthPanelActivator(this));
	}

	private JPanel createSplitPanel() {
		JPanel container = new JPanel(new BorderLayout());
		JSplitPane panel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, createLeftPanel(), createRightPanel());
		panel.setDividerSize(DIVIDER_SIZE);
		// Two thirds of the whole screen height, truncated. For example, 1080 px gives 720 and
		// 1000 px gives 666.
		panel.setDividerLocation((int) (getScreenHeight() * 2 / 3));
		panel.setBorder(BorderFactory.createEtchedBorder());
		container.add(panel, BorderLayout.CENTER);

		return container;
	}

	private double getScreenHeight() {
		return Toolkit.getDefaultToolkit().getScreenSize().getHeight();
	}

	/**
	 * Build the upper panel of the split pane.
	 * 
	 * @return the new panel instance
	 */
	private JPanel createLeftPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// Null on the first build, so no listener is removed.
		leftHolder = replaceHolder(leftHolder, panel);
		leftHolder.addPage(new LeftTabActivator(this));
		leftHolder.addPage(new LeftMenuActivator(this));

		return panel;
	}

	/**
	 * Build the editor panel whose content follows the active tab.
	 * 
	 * @return the new panel instance
	 */
	final JPanel createEditorPanel() {
		JPanel editor = new JPanel(new BorderLayout());
		// Each call unregisters the previous editor switcher before a new one takes its place.
		if (editorHolder != null) {
			model.getActionGroup().removeListener(editorHolder);
		}

		editorHolder = new PageSwitcher(editor, frame, BorderLayout.CENTER);
		model.getActionGroup().addListener(editorHolder);
		editorHolder.setDefaultPage(new PlaceholderPanel(this));

		boolean keepFocus = true;
		editorHolder.addPage(new TablePanelFactory("Browser-basicEditorPanelActivator", frame, document, model.getFormGadgets(), TableType.PRIMARY_TABLE, gadget,
				captionFactory, settings, attributes, keepFocus));

		editorHolder.addPage(new ProcessingPanel(model.getFormGadgets(), captionFactory));
		// Refreshed once all pages are registered.
		editorHolder.refresh();

		return editor;
	}

	final JPanel createPreviewPanel() {
		// The editor switcher is unregistered and cleared, so it no longer swaps pages into the
		// replaced editor panel.
		editorHolder = removeHolder(editorHolder);
		return new EditionPanel(model.getFormGadgets(), model.getDocument(), model.getDocumentView(), frame, captionFactory, gadget, settings,
				model.getActionGroup(), model, attributes);
	}

	/**
	 * Build the lower panel of the split pane.
	 * 
	 * @return the new panel instance
	 */
	private JPanel createRightPanel() {
		return ProcessingStatusDialog.createPanel(model.getStatusModel(), 0, 0);
	}

	/**
	 * Unregister the old switcher and register a new one for the given panel.
	 * 
	 * @param oldHolder
	 *            the old holder
	 * @param newContainer
	 *            the new panel to manage
	 * @return the new switcher
	 */
	private PageSwitcher replaceHolder(PageSwitcher oldHolder, JPanel newContainer) {
		return replaceHolder(oldHolder, newContainer, BorderLayout.CENTER);
	}

	/**
	 * Unregister the old switcher and register a new one for the given panel and region.
	 * 
	 * @param oldHolder
	 *            the old holder
	 * @param newContainer
	 *            the new panel to manage
	 * @param region
	 *            the region to open in
	 * @return the new switcher
	 */
	private PageSwitcher replaceHolder(PageSwitcher oldHolder, JPanel newContainer, String region) {
		// The old switcher is removed before the new one is added, so only one listens for the
		// container.
		if (oldHolder != null) {
			tabs.removeListener(oldHolder);
		}

		PageSwitcher newHolder = new PageSwitcher(newContainer, frame, region);
		tabs.addListener(newHolder);
		return newHolder;
	}

	/**
	 * Unregister the given switcher.
	 * 
	 * @param oldHolder
	 *            the tab switcher to remove
	 * @return null, indicating no listener
	 */
	private PageSwitcher removeHolder(PageSwitcher oldHolder) {
		if (oldHolder != null) {
			tabs.removeListener(oldHolder);
		}

		// Always null, so callers can clear their field in one assignment.
		return null;
	}
}
