/*
 * Builds the member-editing view of a dimension: a horizontal split with the member tree and the
 * orphan-member list on the left and, on the right, a form for the selected member, its property
 * values and a bar of label-constraint and clipboard buttons. The tree, the list and the buttons
 * are bound to one shared DocumentModel through ComponentBinder, and MemberTreeHandler links the
 * tree's root and selection to this panel. The search, expand-all, collapse-all and
 * label-constraint actions are created once in the constructor and reused both in the popup menus
 * and by the getters that DimensionPanel calls. The constructor must create the captions, the tree
 * and every action before buildLayout, which reads them all.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.core.ui.renderer.TreeStateKeeper;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.MemberSearchAction;
import com.misalia.app.common.mlgadgets.MemberInputDialog;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.CollapseAllAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ExpandAllAction;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.labelconstraint.ConstraintAction;
import com.misalia.app.swing.property.PropertyValuesPanel;
import com.misalia.app.uimodel.dimension.DocumentModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;

/**
 * ディメンションビューメイン画面。
 *
 *
 */
final class DimensionMemberPanel extends JPanel {

	private final JFrame frame;
	final DocumentModel model;
	private final CaptionBundle captions;
	private final BundleLoader captionFactory;
	private final ViewContext context;
	/**
	 * Created during field initialisation, before the constructor body assigns the model and the
	 * tree; its own constructor only stores this reference.
	 */
	private final MemberTreeHandler treeHandler = new MemberTreeHandler(this);
	/**
	 * An AutoscrollTree, so the drag-and-drop autoscroll support can scroll it when the cursor
	 * nears an edge.
	 */
	final JTree memberTree;
	private final MemberSearchAction searchAction;
	private final ButtonAction labelConstraintAction;
	private final ButtonAction expandAction;
	private final ButtonAction collapseAction;

DimensionMemberPanel(final JFrame frame,
                                DocumentModel model,
                                final BundleLoader captionFactory,
                                final ViewContext preferences) {
		super();
		this.frame = frame;
		this.model = model;
		this.captionFactory = captionFactory;
		this.captions = this.captionFactory.getBundle(Captions.class);
		this.context = preferences;
		// The tree must exist before the expand and collapse actions below, which receive it in
		// their constructors.
		this.memberTree = new AutoscrollTree();
		// The search action works through the tree handler and also gets the model's orphan
		// members; its dialog title comes from the given caption key.
		this.searchAction = new MemberSearchAction(
				frame,
				this.treeHandler,
				false,
				model.getOrphanMembers(),
				captionFactory,
				this.captions, "dialog.title.search.member");
		this.labelConstraintAction = new ConstraintAction(
				frame,
				model,
				this.captions, "dialog.title.label.constraint",
				preferences,
				captionFactory);
		this.expandAction = new ExpandAllAction(this.memberTree);
		this.collapseAction = new CollapseAllAction(this.memberTree);
		buildLayout();
	}

/**
 * Refreshes the search action; DimensionPanel reaches this through refreshMembers each time the
 * selected tab changes.
 */
public void openSearch() {
		this.searchAction.refresh(

				);
	}

	/**
	 * These getters return the same action instances that createPopupMenu places in the popup
	 * menus.
	 */
	public ButtonAction getSearchAction() {
		return this.searchAction;
	}

	public ButtonAction getExpandAction() {
		return this.expandAction;
	}

	public ButtonAction getCollapseAction() {
		return this.collapseAction;
	}

	private void buildLayout() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(createTreePanel(), BorderLayout.CENTER);
		panel.add(createOrphanListPanel(), BorderLayout.SOUTH);
		JPanel panel2 = createSidePanel();
		JSplitPane split = new JSplitPane(
				JSplitPane.HORIZONTAL_SPLIT, panel, panel2);
		// The divider is placed at a third of the whole screen width, not of this panel; on a
		// 1920-pixel-wide screen it starts at 640 pixels.
		split.setDividerLocation(
			(int)((double)getScreenWidth() / 3.0));
		split.setBorder(BorderFactory.createEmptyBorder());
		this.setLayout(new BorderLayout());
		this.add(split, BorderLayout.CENTER);
	}

	/**
	 * Width in pixels of the default screen, as reported by the AWT toolkit.
	 */
	private double getScreenWidth() {
		Toolkit toolKit = Toolkit.getDefaultToolkit();
		return toolKit.getScreenSize().getWidth();
	}

	private JComponent createTreePanel() {
		// A 1x1 GridLayout makes the single scroll pane fill the whole panel.
		JPanel panel = new JPanel(new GridLayout(1, 1));
		this.memberTree.setLargeModel(true);
		// The tree takes its root and selection from the handler, which passes them on to this
		// panel.
		ComponentBinder.bindTree(this.model, this.memberTree, this.treeHandler);
		// The renderer greys out the nodes that the model does not accept.
		this.memberTree.setCellRenderer(
				new DisabledMemberRenderer(this.context, this.model));
		// With the root hidden, the top-level members appear as the first visible rows.
		this.memberTree.setRootVisible(false);
		ComponentSizer.configureTree(this.memberTree);
		LabelBinder.bindTree(
				this.captionFactory,
				this.memberTree, this.treeHandler.getRoot());
		attachTreePopup(this.memberTree);
		TreeStateKeeper.install(
				this.memberTree, this.model.getTreeState());
		panel.add(new JScrollPane(this.memberTree));
		// The border starts with an empty title, and LabelBinder fills it in from the caption key.
		TitledBorder border = new TitledBorder("");
		LabelBinder.setBorderTitle(this.captions, border, "title.member.trees");
		panel.setBorder(BorderFactory.createCompoundBorder(
			border, BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		// After each selection change the tree scrolls so that the new selection is visible.
		this.memberTree.getSelectionModel().addTreeSelectionListener(
				new TreeScrollListener(this));
		return panel;
	}

	private JComponent createOrphanListPanel() {
		JPanel panel = new JPanel(new GridLayout(1, 1));
		JList list = new JList();
		list.setCellRenderer(new ListRenderer(this.context));
		// Four visible rows keep the orphan list a short strip at SOUTH, while the tree at CENTER
		// takes the remaining height.
		list.setVisibleRowCount(4);
		panel.add(new JScrollPane(list));
		ComponentBinder.bindList(this.model, list, this.model.getOrphanMembers());
		attachListPopup(list);
		TitledBorder border = new TitledBorder("");
		LabelBinder.setBorderTitle(this.captions, border, "title.orphan.members");
		panel.setBorder(BorderFactory.createCompoundBorder(
			border, BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		return panel;
	}

	/**
	 * The list and the tree each get their own popup, built by separate calls, so they share no
	 * menu objects.
	 */
	private void attachListPopup(JList list) {
		ComponentSizer.setListPopup(list, createPopupMenu());
	}

	private void attachTreePopup(JTree tree) {
		ComponentSizer.setTreePopup(tree, createPopupMenu(tree));
	}

	/**
	 * Right side: the selected-member form at NORTH, the property values filling CENTER, and the
	 * button bar at SOUTH.
	 */
	private JPanel createSidePanel() {

		JPanel panel = new JPanel(new BorderLayout());

		JPanel propertyPanel = LayoutUtils.createFormPanel(
				this.captionFactory,
				this.model,
				this.model.getSelectedMemberSource());
		propertyPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.add(propertyPanel, BorderLayout.NORTH);

		panel.add(
			new PropertyValuesPanel(
					this.frame,
					this.model.getPropertyValues(),
					this.captionFactory,
					this.context), BorderLayout.CENTER);

		panel.add(createButtonBar(), BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * The label-constraint button goes on the left and the two clipboard buttons on the right;
	 * each button is bound to its action through ComponentBinder and takes its text from the
	 * caption bundle.
	 */
	private JPanel createButtonBar() {
		JPanel panel = new JPanel(new BorderLayout());

		JButton constraints = new JButton(Icons.LABEL_CONSTRAINT);
		ComponentBinder.bindButton(this.model, constraints, this.labelConstraintAction);
		LabelBinder.setButtonText(this.captions, constraints, "button.label.constraint");

		JButton copyToBuffer = new JButton(Icons.TO_CLIPBOARD);
		ComponentBinder.bindButton(this.model, copyToBuffer, this.model.getCopyToClipboardAction());
		LabelBinder.setButtonText(this.captions, copyToBuffer, "button.to.clipboard");

		JButton copyFromBuffer = new JButton(Icons.FROM_CLIPBOARD);
		ComponentBinder.bindButton(this.model, copyFromBuffer, this.model.getPasteFromClipboardAction());
		LabelBinder.setButtonText(this.captions, copyFromBuffer, "button.fm.clipboard");

		JPanel panelW = new JPanel();
		panelW.add(constraints);
		JPanel panelE = new JPanel();
		panelE.add(copyToBuffer);
		panelE.add(copyFromBuffer);
		panel.add(panelW, BorderLayout.WEST);
		panel.add(panelE, BorderLayout.EAST);
		return panel;
	}

	/**
	 * Each row pairs a caption key with an action; null rows sit between the groups of items, and
	 * rows whose first cell is null carry a ready-built submenu in place of a key and an action.
	 */
	private JPopupMenu createPopupMenu() {
		return createPopupMenu(this.model, new Object[][] {
				{ "menu.search", this.searchAction },
				null,
				{ "menu.expand.all", this.expandAction },
				{ "menu.collapse.all", this.collapseAction },
				null,
				{ "menu.cut.member", this.model.getCutAction() },
				{ "menu.copy.member", this.model.getCopyAction() },
				null,
				{
						null,
						createPasteMenu()
						},
				{
						null,
						createDuplicateMenu()
						},
				null,
		{
				null,
				createNewMenu()
				}
		});
	}

	/**
	 * Builds the tree's popup with the same entries as the list popup, including fresh paste,
	 * duplicate and new submenus.
	 */
	private JPopupMenu createPopupMenu(JTree tree) {
		return createPopupMenu(this.model, new Object[][] {
				{ "menu.search", this.searchAction },
				null,
				{ "menu.expand.all", this.expandAction },
				{ "menu.collapse.all", this.collapseAction },
				null,
				{ "menu.cut.member", this.model.getCutAction() },
				{ "menu.copy.member", this.model.getCopyAction() },
				null,
				{
						null,
						createPasteMenu()
						},
				{
						null,
						createDuplicateMenu()
						},
				null,
		{
				null,
				createNewMenu()
				}
		});
	}

	/**
	 * Paste offers four positions: as a root, as a child, or as the preceding or succeeding
	 * sibling of the selection.
	 */
	private JMenu createPasteMenu() {
		return createMenu(this.model, "menu.paste.member", new Object[][] {
				{ "menu.paste.as.root", this.model.getPasteAsRootAction() },
				{ "menu.paste.as.child.member", this.model.getPasteAsChildAction() },
				{ "menu.paste.as.preceding.sibling", this.model.getPasteAsPrecedingSiblingAction() },
				{ "menu.paste.as.succeeding.sibling", this.model.getPasteAsSucceedingSiblingAction() }
				});
	}

	private JMenu createDuplicateMenu() {
		return createMenu(this.model, "menu.duplicate.member", new Object[][] {
				{ "menu.duplicate.as.root", this.model.getDuplicateAsRootAction() },
				{ "menu.duplicate.as.child.member", this.model.getDuplicateAsChildAction() },
				{ "menu.duplicate.as.preceding.sibling", this.model.getDuplicateAsPrecedingSiblingAction() },
				{ "menu.duplicate.as.succeeding.sibling", this.model.getDuplicateAsSucceedingSiblingAction() }
				});
	}

	/**
	 * One MemberInputDialog is set on all four new-member actions each time this menu is built;
	 * this method runs once for the list popup and once for the tree popup, so the actions end up
	 * holding the dialog from the later call.
	 */
	private JMenu createNewMenu() {
		MemberInputDialog newMemberCommand = new MemberInputDialog(
				this.frame, this.captions,
				"dialog.title.new.member");
		this.model.getNewRootAction().setInputDialog(newMemberCommand);
		this.model.getNewChildAction().setInputDialog(newMemberCommand);
		this.model.getNewPrecedingSiblingAction().setInputDialog(newMemberCommand);
		this.model.getNewSucceedingSiblingAction().setInputDialog(newMemberCommand);
		return createMenu(this.model, "menu.new.member", new Object[][] {
				{ "menu.new.root.member", this.model.getNewRootAction() },
				{ "menu.new.child.member", this.model.getNewChildAction() },
				{ "menu.new.preceding.sibling.member", this.model.getNewPrecedingSiblingAction() },
				{ "menu.new.succeeding.sibling.member", this.model.getNewSucceedingSiblingAction() }
				});
	}

	/**
	 * Both helpers pass this panel's caption bundle to LabelBinder, so menu titles and items are
	 * looked up as caption keys.
	 */
	private JMenu createMenu(Binding binding, String title, Object[][] body) {
		return LabelBinder.createMenu(binding, this.captions, title, body);
	}

	private JPopupMenu createPopupMenu(Binding binding, Object[][] body) {
		return LabelBinder.createPopupMenu(binding, this.captions, body);
	}
}
