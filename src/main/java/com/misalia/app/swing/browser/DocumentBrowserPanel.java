/*
 * Document page of the browser over an edition model: a vertical split with the form's preview or
 * editor on top and a message panel below, plus a toolbar in the south. Each region is a
 * NavigationPanel registered on the model's dispatcher with its page sources. Replacing a region
 * first removes its old panel from the dispatcher. The preview, print, export and notice actions
 * are made once in the constructor and shared with the toolbar and the browser panel's file menu.
 * The constructor over an AppModel builds no regions and leaves these members null.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.lang.Sink;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.TitledPanel;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.common.ui.FrameAction;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.swing.common.PrintAction;
import com.misalia.app.swing.common.MessageDialog;
import com.misalia.app.swing.common.PrintPreviewAction;
import com.misalia.app.swing.document.DocumentSynchronizer;
import com.misalia.app.swing.document.LoadingPanel;
import com.misalia.app.swing.document.TableKind;
import com.misalia.app.swing.document.TablePanelFactory;
import com.misalia.app.uimodel.edition.EditionModel;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * <p>
 * Document browser with a preview or editor area above a message panel and a
 * toolbar at the bottom.
 * 
 */
public final class DocumentBrowserPanel extends TitledPanel {
	/**
	 * Width in pixels of the split's divider.
	 */
	private static final int DIVIDER_SIZE = 5;
	/**
	 * One sink handed to both the table page and the primary document panel, so both write to the
	 * same selection.
	 */
	private final Sink<Object> selectionTracker =
		new Sink<Object>();
	/**
	 * Navigation panel of the toolbar in the south; replaced by showSouthPanel, detached by
	 * clearPanels.
	 */
	private NavigationPanel southPanel;

	/**
	 * Shared with the table page that createDocumentPanel builds.
	 */
	private final DocumentSynchronizer documentState = new DocumentSynchronizer();
	final ButtonAction printAction;
	final ButtonAction exportAction;

	final BundleLoader translatorFactory;
	final JFrame frame;
	final EditionModel uiModel;
	/**
	 * Navigation panel of the split's top pane, made by createLeftPanel.
	 */
	private NavigationPanel leftPanel;
	/**
	 * Table page's navigation panel; createEditorPanel detaches it and sets it to null.
	 */
	private NavigationPanel centerPanel;
	private final ViewContext translator;
	final CaptionBundle captions;
	/**
	 * The model's dispatcher, which every region registers on; null in the AppModel constructor.
	 */
	private final VetoChain panelStack;
	/**
	 * Print preview of the edition form; the toolbar's preview button and the file menu's preview
	 * entry use it.
	 */
	final ButtonAction fileAction;
	private final FormBuilder gadgets;
	private final ButtonAction browseAction;

	/*
	 * The members that the browser panel's document page (DocumentPanelActivator) and notice check
	 * read.
	 */
	com.misalia.app.uimodel.application.AppModel model;
	/**
	 * Action group of the AppModel; detachHolders removes the holders from it.
	 */
	private com.misalia.app.swing.action.ActionGroup tabs;
	/**
	 * Together with editorHolder, removed from tabs and cleared by detachHolders.
	 */
	private com.misalia.app.common.binding.PageSwitcher southHolder;
	private com.misalia.app.common.binding.PageSwitcher editorHolder;

	/**
	 * The document page of a browser panel over its model; it builds no left, south or editor page,
	 * so it shows an empty page.
	 */
	DocumentBrowserPanel(JFrame frame, com.misalia.app.uimodel.application.AppModel model,
		com.misalia.app.common.mlgadgets.ToolbarFactory toolbarFactory,
		com.misalia.basis.locale.caption.Localizer captionFactory,
		com.misalia.basis.util.text.StringResolver settings) {
		this.frame = frame;
		this.model = model;
		this.uiModel = null;
		this.gadgets = toolbarFactory;
		this.translatorFactory = captionFactory.getLocaleContext();
		this.translator = settings;
		this.captions = captionFactory.getBundle(Captions.class);
		this.panelStack = null;
		this.tabs = model.getActionGroup();
		this.fileAction = null;
		this.printAction = null;
		this.browseAction = null;
		this.exportAction = null;
		setLayout(new java.awt.BorderLayout());
	}

	/*
	 * The members that the document page's split panel (SplitPanel) reads.
	 */
	/** How much wider than its two halves a split panel of this page is: not at all. */
	final double splitRatio = 0;

	/** The top of this page, as a split panel measures its height: a new tool bar of its actions. */
	javax.swing.JComponent createTopPanel() {
		// A fresh DocumentToolbarSource each call, whose panel is taken directly and not through a
		// NavigationPanel, so it does not follow the dispatcher.
		return new DocumentToolbarSource(this).createPanel();
	}

	/** Stops the south and editor pages of the document page from following the browser's actions. */
	public void detachHolders() {
		// Each holder is checked and nulled, so a second call does nothing.
		if (southHolder != null) {
			tabs.removeListener(southHolder);
			southHolder = null;
		}
		if (editorHolder != null) {
			tabs.removeListener(editorHolder);
			editorHolder = null;
		}
	}

	DocumentBrowserPanel(JFrame frame, EditionModel uiModel,
		FormBuilder gadgets, BundleLoader translatorFactory,
		ViewContext translator) {
		this.frame = frame;
		this.uiModel = uiModel;
		this.gadgets = gadgets;
		this.translatorFactory = translatorFactory;
		this.translator = translator;
		captions = translatorFactory.getBundle(Captions.class);
		// The dispatcher and captions are set before the actions and the layout, which both read
		// them.
		panelStack = uiModel.getDispatcher();
		fileAction = createFileAction();
		printAction = createPrintAction();
		browseAction = createBrowseAction();
		exportAction = createExportAction();

		// Last, since the toolbar reads the four actions and replacePanelAt needs panelStack.
		layoutComponents();
	}

	/**
	 * Detaches the south and center panels so they stop rebuilding on fires; nulling them lets
	 * later show or create calls skip the removal.
	 */
	public void clearPanels() {
		if (southPanel != null) {
			uiModel.getDispatcher().removeListener(southPanel);
			southPanel = null;
		}
		if (centerPanel != null) {
			uiModel.getDispatcher().removeListener(centerPanel);
			centerPanel = null;
		}
	}

	private ButtonAction createFileAction() {
		return new FrameAction(frame, new PrintPreviewAction(
			uiModel.getEditionForm(), frame, translatorFactory));
	}

	private ButtonAction createPrintAction() {
		return new FrameAction(frame, new PrintAction(uiModel.getEditionForm()));
	}

	private ButtonAction createExportAction() {
		return new FrameAction(frame,
			uiModel.getEditionForm().createWriteTask());
	}

	/**
	 * The notice action runs NoticeAwareRefresh over this panel, the model, its module and the
	 * form context's account store.
	 */
	private ButtonAction createBrowseAction() {
		return new FrameAction(frame, new NoticeAwareRefresh(this,
			frame, uiModel, uiModel.getModule(),
			uiModel.getFormContext().getAccountStore(),
			gadgets,
			translatorFactory,
			translator));
	}

	public EditionModel getUiModel() {
		return uiModel;
	}

	ButtonAction getFileAction() {
		return fileAction;
	}

	ButtonAction getPrintAction() {
		return printAction;
	}

	ButtonAction getExportAction() {
		return exportAction;
	}

	ButtonAction getBrowseAction() {
		return browseAction;
	}

	/**
	 * Delegates to the edition model, unlike the browser panels, which always report clean. Without
	 * an edition model it reports clean.
	 */
	@Override
	public boolean isDirty() {
		return this.uiModel != null && this.uiModel.isDirty();
	}

	@Override
	public String getTitle() {
		return "(Document Title)";
	}

	/**
	 * The split goes to the center first; showSouthPanel then adds the toolbar to the south
	 * through its navigation panel.
	 */
	private void layoutComponents() {
		setLayout(new BorderLayout());
		add(createSplitPanel(), BorderLayout.CENTER);
		showSouthPanel();

	}

	/**
	 * The toolbar source applies only while the model has a request. The refresh builds it at
	 * once, without waiting for a fire.
	 */
	private void showSouthPanel() {
		if (southPanel != null)
			uiModel.getDispatcher().removeListener(southPanel);
		southPanel =
			new NavigationPanel(this, frame, BorderLayout.SOUTH);
		uiModel.getDispatcher().addListener(southPanel);
		southPanel.addSource(new DocumentToolbarSource(this));
		southPanel.refresh();
	}

	private JPanel createSplitPanel() {
		JPanel splitPanel =
			new JPanel(new BorderLayout());
		JSplitPane pane =
			new JSplitPane(JSplitPane.VERTICAL_SPLIT, true,
				createLeftPanel(), createRightPanel());

		pane.setDividerSize(DIVIDER_SIZE);

		// Two thirds of the screen's height for the top pane: on a 1080-pixel screen, 1080 * 2 / 3
		// = 720 pixels.
		pane.setDividerLocation((int) (getScreenHeight() * 2 / 3));

		pane.setBorder(BorderFactory.createEmptyBorder());

		splitPanel.add(pane, BorderLayout.CENTER);
		return splitPanel;
	}

	/**
	 * Height of the whole screen, not of the frame.
	 */
	private double getScreenHeight() {
		return Toolkit.getDefaultToolkit().getScreenSize().getHeight();
	}

	private JPanel createLeftPanel() {
		JPanel panel =
			new JPanel(new BorderLayout());
		leftPanel = replaceCenterPanel(leftPanel, panel);
		leftPanel.addSource(new PreviewPanelSource(this));
		leftPanel.addSource(new EditorPanelSource(this));
		// Refreshed now, as the page is made during a fire of the dispatcher that it missed.
		leftPanel.refresh();
		return panel;
	}

	/**
	 * Replaces the table page's navigation panel. PlaceholderPanel is its default source; the
	 * table factory and the loading page are its sources. The refresh builds the page at once.
	 */
	final JPanel createDocumentPanel() {
		JPanel panel =
			new JPanel(new BorderLayout());
		if (centerPanel != null)
			uiModel.getDispatcher().removeListener(centerPanel);
		centerPanel =
			new NavigationPanel(panel, frame, BorderLayout.CENTER);
		uiModel.getDispatcher().addListener(centerPanel);
		centerPanel.setDefaultSource(new PlaceholderPanel(this));
		centerPanel.addSource(new TablePanelFactory(
			"Browser-basicEditorPanelActivator", frame,
			documentState, uiModel.getEditionForm(),
			TableKind.PRIMARY_TABLE, gadgets,
			translatorFactory, translator, selectionTracker, true));
		centerPanel.addSource(new LoadingPanel(
			uiModel.getEditionForm(), translatorFactory));
		centerPanel.refresh();
		return panel;
	}

	/**
	 * The table page leaves the dispatcher first so it no longer rebuilds. The returned panel is
	 * given the dispatcher and the same selection sink.
	 */
	final JPanel createEditorPanel() {
		centerPanel = removePanel(centerPanel);
		return new PrimaryDocumentPanel(
			uiModel.getEditionForm(), uiModel.getPrimaryView(),
			uiModel.getSecondaryView(),
			frame, translatorFactory, gadgets, translator,
			uiModel.getDispatcher(),
			uiModel, selectionTracker);
	}

	private JPanel createRightPanel() {
		return MessageDialog
			.createMessagePanel(uiModel.getOptions(), 0, 0);
	}

	private NavigationPanel replaceCenterPanel(NavigationPanel old,
		JPanel panel) {
		return replacePanelAt(old, panel, BorderLayout.CENTER);
	}

	/**
	 * The old panel is removed before the new one is added, so one region never has two listeners.
	 * The caller must store the returned panel.
	 */
	private NavigationPanel replacePanelAt(NavigationPanel old,
		JPanel panel, String position) {
		if (old != null)
			panelStack.removeListener(old);
		NavigationPanel p =
			new NavigationPanel(panel, frame, position);
		panelStack.addListener(p);
		return p;
	}

	/**
	 * Returns null so the caller can detach and clear its field in one assignment.
	 */
	private NavigationPanel removePanel(NavigationPanel old) {
		if (old != null)
			panelStack.removeListener(old);
		return null;
	}

}
