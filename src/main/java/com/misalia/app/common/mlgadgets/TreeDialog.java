/*
 * Modal dialog for choosing a node in an ObservableTreeModel. The create overloads fill in
 * defaults, and all of them end in the twelve-argument create. That method wraps the tree model in
 * a TreeDialogModel, builds the dialog, then links the wrapper to the dialog's
 * LanguageSelectionModel and binds the tree to it. Inside the constructor, buildUi assembles the
 * tree, an optional explanation note and a SearchPanel, and chooses the buttons. The node for the
 * selected object is selected once during construction and again later on the event queue by
 * SelectPathTask, which also focuses the search field.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.list.DialogAction;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.label.DisplayTranslator;
import com.misalia.basis.content.items.PlainTranslator;
import com.misalia.basis.content.items.ResourceTranslator;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.i18n.MessageSource;

public final class TreeDialog extends ModelDialog<LanguageSelectionModel>
{
    /**
     * Renders nodes with a TranslatingTreeRenderer over a ResourceTranslator for source, then
     * continues with the renderer overload.
     */
    public static TreeDialog create(JFrame frame, boolean keepOpen, ObservableTreeModel treeModel, Object selected, DocumentSource source, boolean showRoot, MessageSource title, String helpArticle, String explanation) {
        return create(frame, keepOpen, treeModel, selected, source, new TranslatingTreeRenderer((Translator)new ResourceTranslator(source)), showRoot, title, helpArticle, explanation);
    }

    /**
     * Same as the full create, with keepOpen false.
     */
    public static TreeDialog create(JFrame frame, ObservableTreeModel treeModel, Object selected, Translator nameTranslator, Translator valueTranslator, DocumentSource source, TreeCellRenderer renderer, boolean showRoot, MessageSource title, String helpArticle, String explanation) {
        return create(frame, false, treeModel, selected, nameTranslator, valueTranslator, source, renderer, showRoot, title, helpArticle, explanation);
    }

    /**
     * keepOpen and showRoot are both false, and the default renderer is used.
     */
    public static TreeDialog create(JFrame frame, ObservableTreeModel treeModel, Object selected, DocumentSource source, MessageSource title, String helpArticle, String explanation) {
        return create(frame, false, treeModel, selected, source, false, title, helpArticle, explanation);
    }

    /**
     * keepOpen is false, and the default renderer is used.
     */
    public static TreeDialog create(JFrame frame, ObservableTreeModel treeModel, Object selected, DocumentSource source, boolean showRoot, MessageSource title, String helpArticle, String explanation) {
        return create(frame, false, treeModel, selected, source, showRoot, title, helpArticle, explanation);
    }

    /**
     * Uses PlainTranslator.INSTANCE for names and a DisplayTranslator over source for values.
     */
    public static TreeDialog create(JFrame frame, boolean keepOpen, ObservableTreeModel treeModel, Object selected, DocumentSource source, TreeCellRenderer renderer, boolean showRoot, MessageSource title, String helpArticle, String explanation) {
        return create(frame, keepOpen, treeModel, selected, (Translator)PlainTranslator.INSTANCE, (Translator)new DisplayTranslator(source), source, renderer, showRoot, title, helpArticle, explanation);
    }

    public static TreeDialog create(JFrame frame, boolean keepOpen, ObservableTreeModel treeModel, Object selected, Translator nameTranslator, Translator valueTranslator, DocumentSource source, TreeCellRenderer renderer, boolean showRoot, MessageSource title, String helpArticle, String explanation) {
        TreeDialogModel ownModel = new TreeDialogModel(treeModel);
        TreeDialog dialog = new TreeDialog(frame, keepOpen, ownModel, selected, nameTranslator, valueTranslator, source, renderer, showRoot, title, helpArticle, explanation);
        LanguageSelectionModel selectionModel = dialog.getModel();
        // Set only after construction, because the LanguageSelectionModel is created inside the
        // constructor; until then TreeDialogModel.applySelection just stores the path and notifies
        // nothing.
        ownModel.model = selectionModel;
        // Binds the tree a second time, now through ownModel, after buildUi already bound it with
        // the model's sort mode.
        UiModelBinder.bindTree(selectionModel, dialog.tree, ownModel);
        return dialog;
    }



    private TreeDialog(JFrame frame, boolean keepOpen, SelectableTreeModel treeModel, Object selected, Translator nameTranslator, Translator valueTranslator, DocumentSource source, TreeCellRenderer renderer, boolean showRoot, MessageSource title, String helpArticle, String explanation)
    {
        super(frame, true, new LanguageSelectionModel(treeModel, showRoot, nameTranslator, valueTranslator), source, false);
        // keepOpen is stored as singleUse, which decides the buttons in buildUi.
        singleUse = keepOpen;
        this.title = title;
        helpText = helpArticle;
        this.renderer = renderer;
        rootVisible = showRoot;
        note = explanation;
        // Runs last because it reads every field set above.
        buildUi(selected);
    }

    /**
     * Reports the model's isActive state.
     */
    public boolean focusDefaultButton() {
        return getModel().isActive();
    }

    /**
     * Last node of the model's root path, or null when the model has no root path.
     */
    public Object findEnabledButton() {
        TreePath path = getModel().getRootPath();
        return path != null ? path.getLastPathComponent() : null;
    }

    private void buildUi(Object selected) {
        SwingMlUtil.makeDialogLocaleSensitive(title, this, helpText);
        JPanel decoratedMainPanel = new JPanel(new BorderLayout());
        decoratedMainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tree = new JTree();
        UiModelBinder.bindTree(getModel(), tree, getModel().getSortMode());
        tree.setCellRenderer(renderer);
        tree.setShowsRootHandles(true);
        tree.setRootVisible(rootVisible);
        tree.setLargeModel(true);
        // The root path is selected before TreeScrollListener is registered, so only the explicit
        // scroll below brings it into view.
        tree.setSelectionPath(getModel().getRootPath());
        ComponentUtils.setDefaultTreeRowHeight(tree);
        JScrollPane scrollPane = new JScrollPane(tree);
        tree.getSelectionModel().addTreeSelectionListener(new TreeScrollListener(this));
        decoratedMainPanel.add(scrollPane, "Center");
        if (tree.getSelectionPath() != null)
            tree.scrollPathToVisible(tree.getSelectionPath());
        // The explanation is optional; with null, no text area is added.
        if (note != null) {
            JTextArea area = new JTextArea(note);
            area.setRows(2);
            area.setMargin(new Insets(2, 2, 2, 2));
            area.setLineWrap(true);
            area.setWrapStyleWord(true);
            // The read-only area takes the panel's background.
            area.setBackground(decoratedMainPanel.getBackground());
            area.setEditable(false);
            area.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 10, 5, 10), area.getBorder()));
            decoratedMainPanel.add(area, "South");
        }
        SearchPanel searchPanel = new SearchPanel(getFrame(), this, getContext(), getModel());
        JPanel overallPanel = new JPanel(new BorderLayout());
        overallPanel.add(decoratedMainPanel, "Center");
        overallPanel.add(searchPanel, "South");
        getContentPane().add(overallPanel, "Center");
        // With keepOpen true, only a window-close button is added; otherwise a DialogAction for
        // the model's current value is added and the buttons are installed.
        if (singleUse) {
            getButtonPanel().addWindowCloseButton(this);
        } else {
            getButtonPanel().addAction(new DialogAction(this, getModel().getCurrent()));
            getButtonPanel().installButtons(this);
        }
        pack();
        ComponentUtils.centerWindow(this);
        // Looked up in the tree model of the sort mode that buildUi passed to bindTree.
        TreePath selectedPath = ComponentUtils.findTreePath(getModel().getSortMode().getTreeModel(), selected);
        // The listener is registered by now, so if this path differs from the root selection,
        // TreeScrollListener scrolls to it.
        tree.setSelectionPath(selectedPath);
        // Repeats the selection later on the event dispatch thread and then moves focus to the
        // search field.
        SwingUtilities.invokeLater(new SelectPathTask(this, selectedPath, searchPanel));
    }

    private final boolean singleUse;

    private final MessageSource title;

    private final String helpText;

    private final TreeCellRenderer renderer;

    private final boolean rootVisible;

    private final String note;

    /**
     * Package-private so that SelectPathTask and TreeScrollListener can reach it.
     */
    JTree tree;

}
