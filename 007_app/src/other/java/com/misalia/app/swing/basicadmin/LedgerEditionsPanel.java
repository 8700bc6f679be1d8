/*
 * Lays out the ledger edition screen: a tree of editions bound to the model's selection holder in
 * the center and a column of action buttons on the east side. The constructor builds the publish,
 * compress, derive, change-key and search actions first and calls buildLayout last, since the
 * button builders bind those fields. The derive and change-key actions get an EditionKeyPrompt so
 * the model can ask the user for the new key. The expand and collapse actions are created only
 * while the tree panel is built, because they need the tree.
 */
package com.misalia.app.swing.basicadmin;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.gui.CaptionBinder;
import com.misalia.app.common.mlgadgets.SearchAction;
import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.swingutil.layout.AlignedLayout;
import com.misalia.app.common.swingutil.component.FormLayouts;
import com.misalia.app.common.action.ActionBinder;
import com.misalia.app.common.action.CollapseAllAction;
import com.misalia.app.common.action.ExpandAllAction;
import com.misalia.app.swing.common.ModelPanel;
import com.misalia.app.uimodel.basicadmin.LedgerEditionPanel;
import com.misalia.basis.session.context.LocaleContext;
import com.misalia.basis.util.text.Translator;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;

public class LedgerEditionsPanel extends ModelPanel {
	/**
	 * Icons loaded from the classpath and scaled to 16 by 16 pixels; CHECK_ICON is shared by the
	 * publish, derive and edit-key buttons.
	 */
	private static final Icon CHECK_ICON = new FlatSVGIcon(
			LedgerEditionsPanel.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);
	private static final Icon COMPRESSION_ICON = new FlatSVGIcon(
			LedgerEditionsPanel.class.getClassLoader().getResource("icons/compression.svg")).derive(16, 16);

	private final CaptionBundle messages;
	private LedgerEditionPanel model;
	private LocaleContext session;
	private Translator settings;
	private Command publishSelectedAction;
	private DialogAction compressAction;
	private Command createDerivedAction;
	private Command editKeyAction;

	private final SearchAction searchAction;
	private Command expandAllAction;
	private Command collapseAllAction;

	public LedgerEditionsPanel(JFrame frame, LedgerEditionPanel model, LocaleContext session, Translator settings) {
		super(model, session, Captions.class, Captions.KEY_PANEL_TITLE_LEDGER_EDITIONS);

		this.model = model;
		this.session = session;
		this.settings = settings;
		this.messages = CaptionBundles.forClass(Captions.class);

		// The model's loader is the holder PublishDialogAction reads when opened, so the dialog
		// shows whatever edition selection panel it holds at that moment.
		this.publishSelectedAction = new PublishDialogAction(frame, model.createLoader(), settings, session);
		this.compressAction = new DialogAction(frame, session, model.getReloadAction());
		this.createDerivedAction = model.createRenameAction(new EditionKeyPrompt(frame, messages,
				Captions.KEY_DIALOG_TITLE_CREATE_DERIVED_EDITION));
		this.editKeyAction = model.createChangeKeyAction(new EditionKeyPrompt(frame, messages,
				Captions.KEY_DIALOG_TITLE_EDIT_EDITION_KEY));
		this.searchAction = new SearchAction(frame, model.getSelectionHolder(), true, null, session, messages,
				Captions.KEY_DIALOG_TITLE_SEARCH_EDITION_KEY);

		this.buildLayout();
	}

	/**
	 * Returns the same model instance given to the constructor; nothing is built here.
	 */
	public LedgerEditionPanel createHeader() {
		return this.model;
	}

	public void showSearch() {
		this.searchAction.showDialog();
	}

	/**
	 * The search action is bound to the same selection holder as the tree.
	 */
	public Command getSearchAction() {
		return searchAction;
	}

	/**
	 * Null until buildTreePanel has run; the expand and collapse actions exist only once a tree
	 * does.
	 */
	public Command getExpandAllAction() {
		return expandAllAction;
	}

	public Command getCollapseAllAction() {
		return collapseAllAction;
	}

	private void attachPopupMenu(JTree tree) {
		// build the popup menu.
		var popup = this.buildTreePopupMenu(model, tree);
		FormLayouts.installPopupMenu(tree, popup);
	}

	/**
	 * Each spec row pairs a Captions key with its action, with a null row between the search entry
	 * and the expand/collapse entries; the actions are read from the fields now, so they must
	 * already be assigned.
	 */
	private JPopupMenu buildTreePopupMenu(LedgerEditionPanel editionTree, JTree tree) {
		return buildPopupMenu(editionTree,
				new Object[][] { { Captions.KEY_MENU_SEARCH, searchAction },
						null,
						{ Captions.KEY_MENU_EXPAND_ALL, expandAllAction },
						{ Captions.KEY_MENU_COLLAPSE_ALL, collapseAllAction } });
	}

	private JPopupMenu buildPopupMenu(com.misalia.framework.ui.model.UiModel source, Object[][] actionSpecs) {
		return CaptionBinder.createPopupMenu(source, messages, actionSpecs);
	}

	protected JPanel buildMainPanel() {
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(buildTreePanel(), BorderLayout.CENTER);
		mainPanel.add(buildButtonPanel(), BorderLayout.EAST);

		return mainPanel;
	}

	private JPanel buildTreePanel() {
		JPanel treePanel = new JPanel(new BorderLayout());

		// The expand and collapse actions are created before attachPopupMenu because the popup
		// reads those fields at build time and would otherwise get nulls.
		JTree tree = new JTree();
		ActionBinder.bindTree(model, tree, model.getSelectionHolder());
		LedgerEditionTreeRenderer renderer = new LedgerEditionTreeRenderer(session, settings);
		expandAllAction = new ExpandAllAction(tree);
		collapseAllAction = new CollapseAllAction(tree);
		attachPopupMenu(tree);
		tree.setCellRenderer(renderer);
		// The root stays visible because LedgerEditionTreeRenderer replaces the value of row 0
		// with the root caption.
		tree.setRootVisible(true);
		tree.setLargeModel(true);

		FormLayouts.configureTree(tree);
		tree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		var scrollPane = new JScrollPane(tree);
		// Adds 10 pixels of empty space outside the scroll pane's existing border.
		scrollPane.setBorder(
				BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), scrollPane.getBorder()));

		// Every change of the selection model scrolls the new lead path into view, so a selection
		// outside the visible rows is shown.
		tree.getSelectionModel().addTreeSelectionListener((TreeSelectionEvent evt) -> {
			tree.scrollPathToVisible(evt.getNewLeadSelectionPath());
		});
		treePanel.add(scrollPane, BorderLayout.CENTER);
		return treePanel;
	}

	private JPanel buildButtonPanel() {
		// Struts of 10, 5, 5 and 20 pixels space the buttons, the wider last gap setting the
		// compress button apart from the three edition actions.
		var buttons = new JPanel(new AlignedLayout(0));
		buttons.add(FormLayouts.createColumn(new double[] { 1.0 },
				new Component[][] {
						{ Box.createVerticalStrut(10) },
						{ buildPublishSelectedButton() },
						{ Box.createVerticalStrut(5) },
						{ buildCreateDerivedButton() },
						{ Box.createVerticalStrut(5) },
						{ buildEditKeyButton() },
						{ Box.createVerticalStrut(20) },
						{ buildCompressButton() }
				}));
		return buttons;
	}

	/**
	 * Each button builder takes the same steps: caption from a Captions key, action bound against
	 * the model, then the icon.
	 */
	private JButton buildPublishSelectedButton() {
		var button = new JButton();
		CaptionBinder.bindCaption(messages, button, Captions.KEY_BUTTON_PUBLISH_SELECTED_EDITION);
		ActionBinder.bindButton(model, button, publishSelectedAction);
		button.setIcon(CHECK_ICON);
		return button;
	}

	private JButton buildCompressButton() {
		var button = new JButton();
		CaptionBinder.bindCaption(messages, button, Captions.KEY_BUTTON_COMPRESS_LEDGER_EDITION_TABLE);
		ActionBinder.bindButton(model, button, compressAction);
		button.setIcon(COMPRESSION_ICON);
		return button;
	}

	private JButton buildCreateDerivedButton() {
		var button = new JButton();
		CaptionBinder.bindCaption(messages, button, Captions.KEY_BUTTON_CREATE_DERIVED_EDITION);
		ActionBinder.bindButton(model, button, createDerivedAction);
		button.setIcon(CHECK_ICON);
		return button;
	}

	private JButton buildEditKeyButton() {
		var button = new JButton();
		CaptionBinder.bindCaption(messages, button, Captions.KEY_BUTTON_EDIT_EDITION_KEY);
		ActionBinder.bindButton(model, button, editKeyAction);
		button.setIcon(CHECK_ICON);
		return button;
	}

	@Override
	protected JComponent createBody() {
		return buildMainPanel();
	}
}
