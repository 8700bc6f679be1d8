/*
 * Member-tree editor for one dimension model. A horizontal split puts the member tree above an
 * orphan-member list on the left. On the right it puts a label editor for the selected path, a
 * property value list, and the constraint and clipboard buttons. The tree and the list get popups
 * built from the same row spec, wired to the model's cut, copy, paste, duplicate and new-member
 * commands. Those popups also use the search, expand and collapse commands made in the
 * constructor, which DimensionPanel passes on. Tree selection goes through DimensionTreeHandler
 * into the model.
 */
package com.misalia.app.swing.dimension;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.ui.CollapseAllAction;
import com.misalia.app.common.ui.ExpandAllAction;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.LabelEditorPanels;
import com.misalia.app.common.mlgadgets.MemberSearchAction;
import com.misalia.app.common.mlgadgets.NewMemberDialog;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.swing.common.TreeTransferSupport;
import com.misalia.app.swing.labelconstraint.LabelConstraintAction;
import com.misalia.app.swing.property.PropertyValueListPanel;
import com.misalia.app.uimodel.dimension.DimensionModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.model.UiModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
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

final class DimensionTreePanel extends JPanel {

    /**
     * The three icons are loaded once for the class from classpath SVGs and scaled to 16 by 16
     * pixels for the constraint, export and import buttons.
     */
    private static final Icon editIcon = new FlatSVGIcon(
            DimensionTreePanel.class.getClassLoader().getResource("icons/edit.svg"))
                    .derive(16, 16);
    private static final Icon exportIcon = new FlatSVGIcon(
            DimensionTreePanel.class.getClassLoader().getResource("icons/export.svg"))
                    .derive(16, 16);
    private static final Icon importIcon = new FlatSVGIcon(
            DimensionTreePanel.class.getClassLoader().getResource("icons/import.svg"))
                    .derive(16, 16);

    private final JFrame frame;
    /**
     * Package-private so that DimensionTreeHandler can reach the field model and the selected
     * path.
     */
    final DimensionModel model;
    private final CaptionBundle captions;
    private final LocaleContext bundle;
    private final Translator resources;

    /**
     * Set up by a field initializer, which runs before the constructor body, so the handler exists
     * when searchAction receives it.
     */
    private final DimensionTreeHandler treeHandler 
        = new DimensionTreeHandler(this);
    /**
     * Package-private.
     */
    final JTree tree;
    private final MemberSearchAction searchAction;
    private final Command constraintAction;

    private final Command expandAction;
    private final Command collapseAction;

    DimensionTreePanel(
            JFrame frame2, 
            DimensionModel model2, 
            LocaleContext bundle2, Translator resources2
    ) {
        frame = frame2;
        model = model2;
        bundle = bundle2;
        captions = CaptionBundles.forClass(Captions.class);
        resources = resources2;
        tree = new AutoscrollTree();
        // The root is hidden in createTreePanel, so root handles are what let first-level members
        // be expanded.
        tree.setShowsRootHandles(true);

        // The search action gets the tree handler and the orphan-member list model, with its
        // dialog title caption key.
        searchAction = new MemberSearchAction(frame2, treeHandler,
            false, model2.getMemberListModel(),
            bundle2, captions, "dialog.title.search.member");

        constraintAction = new LabelConstraintAction(frame2,
            model2, captions, "dialog.title.label.constraint",
            resources2);
        // Expand and collapse are made after the tree exists and act on this tree only.
        expandAction = new ExpandAllAction(tree);
        collapseAction = new CollapseAllAction(tree);
        // Comes last because the popups and the button panel use searchAction, expandAction,
        // collapseAction and constraintAction; laying out earlier would put nulls into the menus.
        layoutPanels();
    }

    public void runSearch() {
        // Opens the search through the same action that the popup menus and getSearchAction share.
        searchAction.open();
    }

    public Command getSearchAction() {
        return searchAction;
    }

    public Command getExpandAction() {
        return expandAction;
    }

    public Command getCollapseAction() {
        return collapseAction;
    }

    private void layoutPanels() {
        JPanel jpn2 = new JPanel(new BorderLayout());
        JComponent panel3 = createTreePanel();
        jpn2.add(panel3, BorderLayout.CENTER);
        JComponent panel4 = createOrphanPanel();
        jpn2.add(panel4, BorderLayout.SOUTH);
        
        JPanel panel5 = createRightPanel();
        JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
            jpn2, panel5);
        // the tree side starts at a third of the screen width
        jsp.setDividerLocation((int) (getScreenWidth() / 3));
        // An empty border removes the split pane's own frame.
        jsp.setBorder(BorderFactory.createEmptyBorder());

        setLayout(new BorderLayout());
        add(jsp, BorderLayout.CENTER);
    }

    /**
     * Returns the default screen width in pixels, not the frame width. A 1920-pixel screen gives a
     * divider at 640 after the int cast.
     */
    private double getScreenWidth() {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        return d.getWidth();
    }

    private JComponent createTreePanel() {
        // A 1 by 1 grid makes the scroll pane fill the whole titled panel.
        JPanel outer = new JPanel(new GridLayout(1, 1));
        // The large-model hint tells Swing the tree may hold many nodes.
        tree.setLargeModel(true);
        // The binding gives the tree its root and keeps its selection in step with the model
        // through treeHandler.
        ActionBinder.bindTree(model, tree, treeHandler);
        tree.setCellRenderer(
            new DimensionTreeCellRenderer(
                resources, model));
        // Only the members below the root are shown.
        tree.setRootVisible(false);

        FormLayouts.configureTree(tree);
        CaptionBinder.registerTree(bundle, tree, model.getFieldModel());
        installTreePopup(tree);
        // Transfer handling for the tree is installed against the model's Swing model.
        TreeTransferSupport.install(tree, model.getSwingModel());
        outer.add(new JScrollPane(tree));
        // The border starts with no text, and bindTitle fills it from the caption key; the
        // compound border adds 5 pixels of padding inside.
        TitledBorder tb = new TitledBorder("");
        CaptionBinder.bindTitle(captions,
                tb, "title.member.trees");
        outer.setBorder(BorderFactory.createCompoundBorder(tb, 
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        tree.getSelectionModel().addTreeSelectionListener(
            new MemberSelectionListener(this));
        return outer;
    }

    private JComponent createOrphanPanel() {
        JPanel outer = new JPanel(new GridLayout(1, 1));
        // A raw JList. Four visible rows cap the preferred height, which decides how much room the
        // list gets at the BorderLayout SOUTH position.
        JList list = new JList();
        list.setCellRenderer(new LocaleComboRenderer(resources));
        list.setVisibleRowCount(4);
        outer.add(new JScrollPane(list));
        // The list shows the same member list model that the search action uses.
        ActionBinder.bindList(model, list, model.getMemberListModel());
        installListPopup(list);
        TitledBorder tb = new TitledBorder("");
        CaptionBinder.bindTitle(captions,
                tb, "title.orphan.members");
        outer.setBorder(BorderFactory.createCompoundBorder(tb, 
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        return outer;
    }

    private void installListPopup(JList list) {
        FormLayouts.installPopup(list, 
                createPopupMenu(model));
    }

    /**
     * The tree popup has the same rows as the list popup, but each call builds its own menu
     * objects.
     */
    private void installTreePopup(JTree tree) {
        FormLayouts.installPopup(tree, 
                createTreePopupMenu(model, tree));
    }

    /**
     * The label editor at the top edits the model's path source. The property list fills the
     * centre from the tree model, and the buttons sit at the bottom.
     */
    private JPanel createRightPanel() {
        JPanel outer = new JPanel(new BorderLayout());
        JPanel top = LabelEditorPanels.create(
            bundle, model, model.getPathSource());
        top.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        outer.add(top, BorderLayout.NORTH);
        outer.add(new PropertyValueListPanel(
                frame, model.getTreeModel(), resources), BorderLayout.CENTER);
        outer.add(createButtonPanel(), BorderLayout.SOUTH);
        return outer;
    }

    /**
     * The constraint button sits on the west. The export and import buttons share a panel on the
     * east and run the summary and detail models as their commands.
     */
    private JPanel createButtonPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JButton btnE = new JButton(editIcon);
        ActionBinder.bindButton(model, 
            btnE, constraintAction);
        CaptionBinder.bindText(captions, 
            btnE, "button.label.constraint");

        JButton btn2 = new JButton(exportIcon);
        ActionBinder.bindButton(model, 
            btn2, model.getSummaryModel());
        CaptionBinder.bindText(captions, 
            btn2, "button.to.clipboard");

        JButton btn3 = new JButton(importIcon);
        ActionBinder.bindButton(model, 
            btn3, model.getDetailModel());
        CaptionBinder.bindText(captions, 
            btn3, "button.fm.clipboard");

        JPanel p1 = new JPanel();
        p1.add(btnE);
        JPanel p2 = new JPanel();
        p2.add(btn2);
        p2.add(btn3);
        panel.add(p1, BorderLayout.WEST);
        panel.add(p2, BorderLayout.EAST);
        return panel;
    }

    /**
     * Rows pair a caption key with a command; null rows sit between groups. Rows with a null key
     * carry a submenu already built by the create methods.
     */
    private JPopupMenu createPopupMenu(
        DimensionModel model
    ) {
        return buildPopup(model, new Object[][]{
                { "menu.search", searchAction },
                null,
                { "menu.expand.all", expandAction },
                { "menu.collapse.all", collapseAction },
                null,
                { "menu.cut.member",
                        model.getCutMemberModel() },
                { "menu.copy.member",
                        model.getCopyMemberModel() },
                null,
                { null, 
                        createPasteMenu(model) },
                { null, 
                        createDuplicateMenu(model) },
                null,
                { null, 
                        createNewMenu(model) },
        });
    }

    /**
     * Same row spec as createPopupMenu. Calling it also builds new paste, duplicate and new-member
     * submenus, including a new NewMemberDialog.
     */
    private JPopupMenu createTreePopupMenu(
            DimensionModel model, JTree treev
    ) {

        return buildPopup(model, new Object[][]{
                { "menu.search", searchAction },
                null,
                { "menu.expand.all", expandAction },
                { "menu.collapse.all", collapseAction },
                null,
                { "menu.cut.member",
                        model.getCutMemberModel() },
                { "menu.copy.member",
                        model.getCopyMemberModel() },
                null,
                { null, 
                        createPasteMenu(model) },
                { null, 
                        createDuplicateMenu(model) },
                null,
                { null, 
                        createNewMenu(model) },
        });
    }

    private JMenu createPasteMenu(
        DimensionModel model
    ) {
        // Four paste targets: as root, as child, and before or after the selected member as a
        // sibling.
        return buildMenu(model, "menu.paste.member",
                new Object[][] {
                        { "menu.paste.as.root", 
                            model.getPasteAsRootModel(), },
                        { "menu.paste.as.child.member",
                                model.getPasteAsChildModel(), },
                        { "menu.paste.as.preceding.sibling",
                                model.getPasteAsPrecedingSiblingModel(), },
                        { "menu.paste.as.succeeding.sibling",
                                model.getPasteAsSucceedingSiblingModel(), } });
    }

    private JMenu createDuplicateMenu(
        DimensionModel model
    ) {
        // The duplicate submenu offers the same four placements as paste.
        return buildMenu(model, "menu.duplicate.member",
                new Object[][] {
                        { "menu.duplicate.as.root", 
                            model.getDuplicateAsRootModel(), },
                        { "menu.duplicate.as.child.member",
                                model.getDuplicateAsChildModel(), },
                        { "menu.duplicate.as.preceding.sibling",
                                model.getDuplicateAsPrecedingSiblingModel(), },
                        { "menu.duplicate.as.succeeding.sibling",
                                model.getDuplicateAsSucceedingSiblingModel(), } });
    }

    private JMenu createNewMenu(
        DimensionModel model
    ) {
        // Each call makes a new NewMemberDialog and hands it to all four new-member models before
        // building their menu entries.
        NewMemberDialog p = new NewMemberDialog(frame,
            captions, "dialog.title.new.member", bundle);
        model.getNewRootMemberModel().setDialog(p);
        model.getNewChildMemberModel().setDialog(p);
        model.getPrecedingSiblingModel().setDialog(p);
        model.getSucceedingSiblingModel().setDialog(p);
        return buildMenu(model, "menu.new.member",
                new Object[][] {
                        { "menu.new.root.member",
                                model.getNewRootMemberModel() }, 
                        { "menu.new.child.member",
                                model.getNewChildMemberModel() }, 
                        { "menu.new.preceding.sibling.member",
                                model.getPrecedingSiblingModel() }, 
                        { "menu.new.succeeding.sibling.member",
                                model.getSucceedingSiblingModel() }, 
                });
    }

    private JMenu buildMenu(
        UiModel parent, String capCode, Object[][] data
    ) {
        // Delegates to CaptionBinder with this panel's caption bundle, so menu texts follow
        // caption changes.
        return CaptionBinder.createMenu(parent, captions, capCode, data);
    }

    private JPopupMenu buildPopup(
        UiModel parent, Object [][] spec
    ) {
        return CaptionBinder.createPopupMenu(parent, captions, spec);
    }

}
