/*
 * Composes the member editor: a member tree with an orphan member list below it on the left, and
 * on the right the selected member's header, property editor and clipboard buttons, joined in a
 * horizontal split. Every view binds to the same TreeEditorController. Tree selection flows
 * through a MemberTreeSelectionBinding that reads and writes the controller's selection path, and
 * a MemberTreeListener forwards selection changes to this panel. The search, expand and collapse
 * actions are created once in the constructor, shared by both popup menus and returned by getters.
 * The constructor must create the tree and actions before buildLayout, because the popups built
 * there refer to them.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.nav.NavTreeModel;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.ui.CollapseAllAction;
import com.misalia.app.common.ui.ExpandAllAction;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.mlgadgets.HeaderPanelFactory;
import com.misalia.app.common.mlgadgets.MemberSearchAction;
import com.misalia.app.common.mlgadgets.NewMemberAction;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.basis.model.dimension.DimensionInfo;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.design.TreeEditorController;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.swing.common.TreeDragAndDrop;
import com.misalia.app.common.swing.UnitListRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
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
 * Member tree pane, property pane and button bar composite panel.
 * <p>
 * Provides a member tree view with orphan members.
 */
final class DimensionMemberPanel extends JPanel {

    // host frame used for action dialogs
    private final JFrame frame;

    /**
     * Package-visible so MemberTreeSelectionBinding can reach the controller through
     * panel.dimension.
     */
    final TreeEditorController dimension;

    private final CaptionBundle captions;

    private final Localizer bundleFactory;

    private final StringResolver context;

    /**
     * Initialized before the constructor body runs, while dimension is still null; this works
     * because the binding reads panel.dimension only when its methods are called.
     */
    private final MemberTreeSelectionBinding treeAdapter =
        new MemberTreeSelectionBinding(this);

    /**
     * Package-visible; created in the constructor before the expand and collapse actions, which
     * take it as an argument.
     */
    final JTree tree;

    /**
     * Receives the controller's orphan members, the same collection the orphan list is bound to.
     */
    private final MemberSearchAction searchAction;

    private final UiAction expandAction;

    private final UiAction collapseAction;

    /**
     * Create this panel.
     * 
     * @param frame frame that hosts this panel
     * @param dimension model of the edited dimension
     * @param bundleFactory caption factory
     * @param context string resolver used for rendering
     */
    DimensionMemberPanel(JFrame frame, final TreeEditorController dimension,
        Localizer bundleFactory, StringResolver context) {

        super();

        this.frame = frame;
        this.dimension = dimension;
        this.bundleFactory = bundleFactory;
        this.captions = bundleFactory.getBundle(Captions.class);
        this.context = context;

        // Must exist before ExpandAllAction and CollapseAllAction are constructed below.
        tree = new AutoscrollTree();

        // search node action
        searchAction = new MemberSearchAction(frame, treeAdapter, false,
            dimension.getOrphanMembers(), bundleFactory, captions, "dialog.title.search.member");

        // expand all nodes action
        expandAction = new ExpandAllAction(tree);

        // collapse all nodes action
        collapseAction = new CollapseAllAction(tree);

        // Runs after all actions exist, since both popup menus list searchAction, expandAction and
        // collapseAction.
        buildLayout();
    }

    /**
     * Reset through DimensionPanel.refreshMembers.
     */
    public void refreshSearch() {
        searchAction.reset();
    }

    public UiAction getSearchAction() {
        return searchAction;
    }

    public UiAction getExpandAction() {
        return expandAction;
    }

    public UiAction getCollapseAction() {
        return collapseAction;
    }

    private void buildLayout() {

        JPanel leftPane = new JPanel(new BorderLayout());
        leftPane.add(createTreePane(), BorderLayout.CENTER);
        leftPane.add(createOrphanPane(), BorderLayout.SOUTH);

        JPanel rightPane = createDetailPanel();

        // The divider is then set to a third of the screen width, cast to int; a 1920-pixel-wide
        // screen gives 640.
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPane,
            rightPane);

        // place the divider at a third of the screen width
        splitPane.setDividerLocation((int) (getScreenWidth() / 3.0));

        splitPane.setBorder(BorderFactory.createEmptyBorder());

        // add the content pane
        setLayout(new BorderLayout());
        add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Measures the default screen, not this panel, so the divider position does not depend on the
     * panel's own size.
     */
    private double getScreenWidth() {
        return Toolkit.getDefaultToolkit().getScreenSize().getWidth();
    }

    private JComponent createTreePane() {

        tree.setLargeModel(true);
        // Connects the tree to the controller through treeAdapter, so the controller's selection
        // path and the tree's selection stay in step.
        Bindings.bindTree(dimension, tree,
            treeAdapter);
        tree.setCellRenderer(new MemberTreeCellRenderer(context, dimension));

        // With the root hidden, top-level members appear as the first visible rows.
        tree.setRootVisible(false);

        // add a panel margin
        tree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        CellEditApplier.configureTree(tree);
        // Registers the tree together with the tree model that the adapter takes from the
        // controller.
        LabelUtil.registerTree(bundleFactory, tree, treeAdapter.getTreeModel());

        attachTreePopup(tree);
        // Drag and drop follows the controller's drag handler.
        TreeDragAndDrop
            .installWithPolicy(tree, dimension.getDragHandler());

        // add it inside a scroller
        JScrollPane scrollPane = new JScrollPane(tree);
        // Created with an empty title; LabelUtil fills it in from the captions key.
        TitledBorder border = new TitledBorder("");
        LabelUtil.setBorderTitle(captions, border, "title.member.trees");
        scrollPane.setBorder(border);

        // forward tree selection changes to this panel
        tree.getSelectionModel().addTreeSelectionListener(new MemberTreeListener(this));

        return scrollPane;
    }

    /**
     * Create a list of members not in the tree.
     * 
     * @return scrollable list with titled border
     */
    private JComponent createOrphanPane() {

        // Lists members that are not in the tree, rendered through UnitListRenderer with the
        // shared resolver.
        final JList<Reference<DimensionInfo>> list = new JList<Reference<DimensionInfo>>();
        list.setCellRenderer(new UnitListRenderer(context));
        list.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        // Four visible rows keep the list short at the bottom of the left pane, leaving the rest
        // of the height to the tree.
        list.setVisibleRowCount(4);

        JScrollPane scrollPane = new JScrollPane(list);
        // Bound to the controller's orphan members.
        Bindings.bindList(dimension, list, dimension.getOrphanMembers());
        attachPopup(list);

        TitledBorder border = new TitledBorder("");
        LabelUtil.setBorderTitle(captions, border, "title.orphan.members");
        scrollPane.setBorder(border);

        return scrollPane;
    }

    private void attachPopup(JList<Reference<DimensionInfo>> list) {
        // The orphan list gets the same entries as the tree popup, built by createTreePopup.
        CellEditApplier.setListPopup(list, createTreePopup(dimension));
    }

    private void attachTreePopup(JTree tree) {

        CellEditApplier.setTreePopup(tree,
            createTreePopupFor(dimension, tree));
    }

    /**
     * Header for the controller's selected member on top, the member property editor in the center
     * and the clipboard buttons at the bottom.
     */
    private JPanel createDetailPanel() {

        JPanel detailPanel = new JPanel(new BorderLayout());

        // header panel of the selected member
        JPanel keyPanel = HeaderPanelFactory.create(bundleFactory,
            dimension, dimension.getSelectedMember());
        keyPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        detailPanel.add(keyPanel, BorderLayout.NORTH);
        detailPanel.add(new com.misalia.app.swing.property.PropertyEditorPanel(
            frame, dimension.getMemberProperties(), bundleFactory, context), BorderLayout.CENTER);
        detailPanel.add(createClipboardButtons(), BorderLayout.SOUTH);

        return detailPanel;
    }

    /**
     * Both buttons are bound to controller actions; the button bar sits EAST, so the buttons line
     * up on the right.
     */
    private JPanel createClipboardButtons() {

        JPanel panel = new JPanel(new BorderLayout());

        JButton copyButton = new JButton(Icons.COPY_TO_CLIPBOARD);
        Bindings.bindButton(dimension, copyButton, dimension.getCopyToClipboardAction());
        LabelUtil.setButtonText(captions, copyButton, "button.to.clipboard");

        JButton pasteButton = new JButton(Icons.PASTE_FROM_CLIPBOARD);
        Bindings.bindButton(dimension, pasteButton,
            dimension.getPasteFromClipboardAction());
        LabelUtil.setButtonText(captions, pasteButton, "button.fm.clipboard");

        JPanel buttonBar = new JPanel();
        buttonBar.add(copyButton);
        buttonBar.add(pasteButton);

        panel.add(buttonBar, BorderLayout.EAST);

        return panel;
    }

    /**
     * Create the popup menu for the orphan member list.
     * 
     * @param dimension model for this dimension
     * @return popup menu with the member actions
     */
    private JPopupMenu createTreePopup(final TreeEditorController dimension) {

        // Each row is a caption key with an action, a null row, or a row with a null key and an
        // already built submenu; the table goes unchanged to LabelUtil.createPopupMenu.
        Object[][] treevals =
            new Object[][]{{"menu.search",
            searchAction}, null, {"menu.expand.all",
            expandAction}, {"menu.collapse.all", collapseAction}, null, {"menu.cut.member",
            dimension.getCutMemberAction()}, {"menu.copy.member", dimension.getCopyMemberAction()},
            null, {null, createPasteMenu(dimension)}, {null,
            createDuplicateMenu(dimension)}, null, {null,
            createNewMenu(dimension)}};

        return createPopup(dimension, treevals);
    }

    /**
     * Create a popup menu for the member tree.
     * 
     * @param dimension managed data for this member tree
     * @param tree the member tree
     * @return free-standing menu for use within the tree
     */
    private JPopupMenu createTreePopupFor(final TreeEditorController dimension,
            @SuppressWarnings("unused") JTree tree) {

        // Same table as createTreePopup; each call builds fresh submenus and, through
        // createNewMenu, installs a new form handler.
        Object[][] treevals =
            new Object[][]{{"menu.search",
            searchAction}, null, {"menu.expand.all",
            expandAction}, {"menu.collapse.all", collapseAction}, null, {"menu.cut.member",
            dimension.getCutMemberAction()}, {"menu.copy.member", dimension.getCopyMemberAction()},
            null, {null, createPasteMenu(dimension)}, {null,
            createDuplicateMenu(dimension)}, null, {null,
            createNewMenu(dimension)}};

        return createPopup(dimension, treevals);
    }

    /**
     * @param dimension table data model
     * @return submenu for member paste actions
     */
    private JMenu createPasteMenu(final TreeEditorController dimension) {

        // Caption key for the submenu title; the four entries paste as root, child, preceding
        // sibling or succeeding sibling.
        String menuKey = "menu.paste.member";
        Object[][] pasteVals =
            new Object[][]{{"menu.paste.as.root", dimension.getPasteAsRootAction()},
            {"menu.paste.as.child.member", dimension.getPasteAsChildAction()},
            {"menu.paste.as.preceding.sibling", dimension.getPasteAsPrecedingSiblingAction()},
            {"menu.paste.as.succeeding.sibling", dimension.getPasteAsSucceedingSiblingAction()}};

        return createSubMenu(dimension, menuKey, pasteVals);
    }

    /**
     * @param dimension table data model
     * @return submenu for member duplicate actions
     */
    private JMenu createDuplicateMenu(final TreeEditorController dimension) {

        // Same layout as the paste submenu, using the four duplicate actions.
        String menuKey = "menu.duplicate.member";
        Object[][] pasteVals =
            new Object[][]{{"menu.duplicate.as.root", dimension.getDuplicateAsRootAction()},
            {"menu.duplicate.as.child.member", dimension.getDuplicateAsChildAction()},
            {"menu.duplicate.as.preceding.sibling", dimension.getDuplicateAsPrecedingSiblingAction()},
            {"menu.duplicate.as.succeeding.sibling", dimension.getDuplicateAsSucceedingSiblingAction()}};

        return createSubMenu(dimension, menuKey, pasteVals);
    }

    /**
     * @param dimension table data model
     * @return submenu for new member actions
     */
    private JMenu createNewMenu(final TreeEditorController dimension) {

        // add member form action handler
        NewMemberAction listener = new NewMemberAction(frame, captions, "dialog.title.new.member");

        // Each call sets a new handler on all four new-member actions, so the handler in effect
        // comes from the last popup built: the orphan list's, because createOrphanPane runs after
        // createTreePane.
        dimension.getNewRootMemberAction().setFormHandler(listener);
        dimension.getNewChildMemberAction().setFormHandler(listener);
        dimension.getNewPrecedingSiblingAction().setFormHandler(listener);
        dimension.getNewSucceedingSiblingAction().setFormHandler(listener);

        String menuKey = "menu.new.member";
        Object[][] newVals =
            new Object[][]{{"menu.new.root.member", dimension.getNewRootMemberAction()},
            {"menu.new.child.member", dimension.getNewChildMemberAction()},
            {"menu.new.preceding.sibling.member", dimension.getNewPrecedingSiblingAction()},
            {"menu.new.succeeding.sibling.member",
            dimension.getNewSucceedingSiblingAction()}};

        return createSubMenu(dimension, menuKey, newVals);
    }

    /**
     * The controller is passed as owner here, so TreeEditorController must be a NavTreeModel.
     */
    private JMenu createSubMenu(final NavTreeModel owner, String menuKey, Object[][] vals) {
        return LabelUtil.createMenu(owner, captions, menuKey, vals);
    }

    private JPopupMenu createPopup(final NavTreeModel owner, Object[][] vals) {
        return LabelUtil.createPopupMenu(owner, captions, vals);
    }

}
