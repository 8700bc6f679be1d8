/*
 * Builds the member editor as a horizontal split. The left side holds the member tree over a list
 * of orphan members. The right side holds a toolbar, a property value panel and buttons for label
 * constraints and clipboard export and import. The tree is bound to the DimensionUiModel through a
 * MemberTreeHost, so the selected path lives in the model, and a listener scrolls each new
 * selection into view. The constructor creates the search, constraint, expand and collapse actions
 * before building the layout, because popup menus and buttons are wired to them. DimensionPanel
 * exposes search, expand and collapse through the getters.
 */
package com.misalia.app.swing.dimension;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.ui.CollapseAllAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ExpandAllAction;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.MemberSearchAction;
import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.app.common.mlgadgets.NewMemberAction;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.ui.support.ItemRenderer;
import com.misalia.app.swing.common.TreeDragAndDrop;
import com.misalia.app.swing.labelconstraint.LabelConstraintAction;
import com.misalia.app.swing.property.PropertyValuesPanel;
import com.misalia.app.uimodel.transfer.DimensionUiModel;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.model.MenuHost;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Icon;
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

final class MemberTreePanel extends JPanel {

    /**
     * The icons are loaded once per class and scaled to 16 by 16 pixels for the bottom buttons.
     */
    private static final Icon editIcon = new FlatSVGIcon(MemberTreePanel.class.getClassLoader().getResource("icons/edit.svg")).derive(16, 16);

    private static final Icon exportIcon = new FlatSVGIcon(MemberTreePanel.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);
    private static final Icon importIcon = new FlatSVGIcon(MemberTreePanel.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);

    private final JFrame frame;
    /**
     * Package-private because MemberTreeHost reads it through its owner.
     */
    final DimensionUiModel model;
    private final CaptionBundle captions;
    private final AppContext captionFactory;
    private final PointOfView theme;
    /**
     * Field initialisers run before the constructor body, so treeHost exists before searchAction
     * and the tree binding use it. Its methods only read model, which is assigned in the
     * constructor body.
     */
    private final MemberTreeHost treeHost = new MemberTreeHost(this);
    /**
     * Package-private so ScrollToSelectionListener can scroll it.
     */
    final JTree tree;
    private final MemberSearchAction searchAction;
    private final Action2 constraintAction;
    private final Action2 expandAction;
    private final Action2 collapseAction;

    MemberTreePanel(JFrame frame, DimensionUiModel model, AppContext captionFactory, PointOfView theme) {

        this.frame = frame;
        this.model = model;
        this.captionFactory = captionFactory;
        captions = captionFactory.getCaptions(Captions.class);
        this.theme = theme;

        tree = new AutoscrollTree();
        // The root is hidden later, so the handles let top-level members still be expanded and
        // collapsed.
        tree.setShowsRootHandles(true);

        // The search works on the tree through treeHost and is also given the orphan members, the
        // same collection the orphan list shows.
        searchAction = new MemberSearchAction(frame, treeHost, false, model.getOrphanMembers(),
                captionFactory, captions, "dialog.title.search.member");
        constraintAction = new LabelConstraintAction(frame, model, captions, "dialog.title.label.constraint",
                theme, captionFactory);
        // Expand and collapse act on this panel's tree only.
        expandAction = new ExpandAllAction(tree);
        collapseAction = new CollapseAllAction(tree);

        // Runs last because the layout methods read every field set above.
        buildLayout();
    }

    public void refreshSearch() {
        searchAction.refresh();
    }

    public Action2 getSearchAction() {
        return searchAction;
    }

    public Action2 getExpandAction() {
        return expandAction;
    }

    public Action2 getCollapseAction() {
        return collapseAction;
    }

    private void buildLayout() {
        JPanel left = new JPanel(new BorderLayout());
        left.add(buildTreePanel(), BorderLayout.CENTER);
        // The orphan list sits below the tree at SOUTH, so it keeps its preferred height and the
        // tree takes the rest.
        left.add(buildOrphanPanel(), BorderLayout.SOUTH);

        JPanel right = buildRightPanel();

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                left, right);
        // The divider starts at a third of the screen width, truncated to whole pixels. For
        // example, a 1920-pixel-wide screen gives 640.
        int pos1 = (int)(getScreenWidth() / 3.0);
        split.setDividerLocation(pos1);
        // An empty border removes the split pane's own border.
        split.setBorder(BorderFactory.createEmptyBorder());

        setLayout(new BorderLayout());
        add(split, BorderLayout.CENTER);
    }

    private double getScreenWidth() {
        return Toolkit.getDefaultToolkit().getScreenSize().getWidth();
    }

    private JComponent buildTreePanel() {
        JPanel panel = new JPanel(new GridLayout(1, 1));

        // Sets JTree's large-model hint.
        tree.setLargeModel(true);

        // The binding goes through treeHost, so selecting a node writes the path into the model
        // and the model's path drives the tree.
        ComponentBinder.bind(model, tree, treeHost);
        // The renderer asks the same model which members are active and greys out the rest.
        tree.setCellRenderer(new DisabledAwareTreeCellRenderer(theme, model));
        // Top-level members appear as the visible roots; the handles enabled in the constructor
        // keep them expandable.
        tree.setRootVisible(false);

        ComponentDecorator.decorate(tree);
        // Captions for tree nodes use the options from the model, read through treeHost.
        CaptionBinder.bindTree(captionFactory, tree, treeHost.getTreeOptions());

        installTreePopup(tree);

        // Drag and drop follows the model's drag policy.
        TreeDragAndDrop.installWithPolicy(tree, model.getDragPolicy());

        panel.add(new JScrollPane(tree));

        TitledBorder border = new TitledBorder("");
        CaptionBinder.bindTitle(captions, border, "title.member.trees");
        panel.setBorder(BorderFactory.createCompoundBorder(border,
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        // Each change of selection scrolls the new lead path into view. This also covers
        // selections made through the model, such as by the search action.
        tree.getSelectionModel().addTreeSelectionListener(new ScrollToSelectionListener(this));
        return panel;
    }

    private JComponent buildOrphanPanel() {
        JPanel panel = new JPanel(new GridLayout(1, 1));

        // The list is drawn with the theme-aware renderer and shows four rows before scrolling.
        JList list = new JList<>();
        list.setCellRenderer(new ItemRenderer(theme));
        list.setVisibleRowCount(4);

        panel.add(new JScrollPane(list));
        // The list contents come from the model's orphan members.
        ComponentBinder.bind(model, list, model.getOrphanMembers());

        // The list gets the same entries as the tree popup, including its own paste, duplicate and
        // new submenus.
        installListPopup(list);
        TitledBorder border = new TitledBorder("");
        CaptionBinder.bindTitle(captions, border, "title.orphan.members");
        panel.setBorder(BorderFactory.createCompoundBorder(border,
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        return panel;
    }

    private void installListPopup(JList list) {
        ComponentDecorator.installPopupMenu(list,
                createPopupMenu(model));
    }

    private void installTreePopup(JTree tree) {
        // This runs from buildTreePanel, which buildLayout calls before buildOrphanPanel. The tree
        // popup's createNewMenu therefore runs before the list's.
        ComponentDecorator.installPopupMenu(tree,
                createTreePopupMenu(model, tree));
    }

    private JPanel buildRightPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        // The toolbar is built from the model's toolbar model and padded by 5 pixels.
        JPanel toolbar = MemberToolbarFactory.create(captionFactory, model, model.getToolbarModel());
        toolbar.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(toolbar, BorderLayout.NORTH);

        // Property values for the members come from the model and fill the centre of the right
        // side.
        PropertyValuesPanel propertyPanel = new PropertyValuesPanel(frame, model.getPropertyValues(), captionFactory, theme);
        panel.add(propertyPanel, BorderLayout.CENTER);

        panel.add(buildButtonPanel(), BorderLayout.SOUTH);

        return panel;
    }

    /**
     * The constraint button sits at the left edge and the two clipboard buttons at the right. Each
     * button is bound to its action and to a caption key for its text.
     */
    private JPanel buildButtonPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        JButton constraintButton = new JButton(editIcon);
        ComponentBinder.bind(model, constraintButton, constraintAction);
        CaptionBinder.bindText(captions, constraintButton, "button.label.constraint");

        JButton exportButton = new JButton(exportIcon);
        ComponentBinder.bind(model, exportButton, model.getExportToClipboardAction());
        CaptionBinder.bindText(captions, exportButton, "button.to.clipboard");

        JButton importButton = new JButton(importIcon);
        ComponentBinder.bind(model, importButton, model.getImportFromClipboardAction());
        CaptionBinder.bindText(captions, importButton, "button.fm.clipboard");

        JPanel leftPane = new JPanel();
        leftPane.add(constraintButton);

        JPanel rightPane = new JPanel();
        rightPane.add(exportButton);
        rightPane.add(importButton);

        panel.add(leftPane, BorderLayout.WEST);
        panel.add(rightPane, BorderLayout.EAST);
        return panel;
    }

    /**
     * Each row pairs a caption key with an action. Rows of the form {null, menu} pass a
     * ready-built submenu instead, and null rows sit between groups of entries. Each call builds
     * new submenus.
     */
    private JPopupMenu createPopupMenu(DimensionUiModel model) {
        Object[][] data = {
                { "menu.search", searchAction },
                 null,
                { "menu.expand.all", expandAction },
                { "menu.collapse.all", collapseAction },
                 null,
                { "menu.cut.member", model.getCutAction() },
                { "menu.copy.member", model.getCopyAction() },
                 null,
                { null, createPasteMenu(model) },
                { null, createDuplicateMenu(model) },
                 null,
                { null, createNewMenu(model) },
        };
        return createPopup(model, data);
    }

    private JPopupMenu createTreePopupMenu(DimensionUiModel model, JTree tree) {
        // The entries match the orphan list's popup, so the tree and the list offer the same
        // commands.
        Object[][] data = {
                { "menu.search", searchAction },
                 null,
                { "menu.expand.all", expandAction },
                { "menu.collapse.all", collapseAction },
                 null,
                { "menu.cut.member", model.getCutAction() },
                { "menu.copy.member", model.getCopyAction() },
                 null,
                { null, createPasteMenu(model) },
                { null, createDuplicateMenu(model) },
                 null,
                { null, createNewMenu(model) },
        };
        return createPopup(model, data);
    }

    private JMenu createPasteMenu(DimensionUiModel model) {
        Object[][] data = {
                { "menu.paste.as.root", model.getPasteAsRootAction() },
                { "menu.paste.as.child.member", model.getPasteAsChildAction() },
                { "menu.paste.as.preceding.sibling", model.getPasteAsPrecedingSiblingAction() },
                { "menu.paste.as.succeeding.sibling", model.getPasteAsSucceedingSiblingAction() },
        };
        return createSubMenu(model, "menu.paste.member", data);
    }

    private JMenu createDuplicateMenu(DimensionUiModel model) {
        Object[][] data = {
                { "menu.duplicate.as.root", model.getDuplicateAsRootAction() },
                { "menu.duplicate.as.child.member", model.getDuplicateAsChildAction() },
                { "menu.duplicate.as.preceding.sibling", model.getDuplicateAsPrecedingSiblingAction() },
                { "menu.duplicate.as.succeeding.sibling", model.getDuplicateAsSucceedingSiblingAction() },
        };
        return createSubMenu(model, "menu.duplicate.member", data);
    }

    private JMenu createNewMenu(DimensionUiModel model) {
        // Every call makes a new NewMemberAction and sets it on the model's four shared new-member
        // actions. The call made last decides which dialog those actions hold: the orphan list's
        // popup, built after the tree's.
        NewMemberAction newAction = new NewMemberAction(
                frame, captions, "dialog.title.new.member");
        model.getNewRootMemberAction().setDialog(newAction);
        model.getNewChildMemberAction().setDialog(newAction);
        model.getNewPrecedingSiblingMemberAction().setDialog(newAction);
        model.getNewSucceedingSiblingMemberAction().setDialog(newAction);

        Object[][] data = {
                { "menu.new.root.member", model.getNewRootMemberAction() },
                { "menu.new.child.member", model.getNewChildMemberAction() },
                { "menu.new.preceding.sibling.member", model.getNewPrecedingSiblingMemberAction() },
                { "menu.new.succeeding.sibling.member", model.getNewSucceedingSiblingMemberAction() }
        };
        return createSubMenu(model, "menu.new.member", data);
    }

    /**
     * The model acts as the MenuHost; the menu caption and entry captions come from this panel's
     * captions.
     */
    private JMenu createSubMenu(MenuHost model, String key, Object[][] actions) {
        return CaptionBinder.createMenu(model, captions, key, actions);
    }

    private JPopupMenu createPopup(MenuHost model, Object[][] actions) {
        return CaptionBinder.createPopupMenu(model, captions, actions);
    }
}
