package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;
import javax.swing.tree.TreeCellRenderer;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The dialog in which the user picks one node of a tree of choices, drawn by the renderer given: a
 * {@link TreeDialog}, asked afterwards whether the user approved and which node is selected.
 */
public class SelectionDialog extends MemberSelectDialog {

    private SelectionDialog(final TreeDialog dialog) {
        super(dialog);
    }

    /** Over the members of the model, the title the caption of the key (see {@link MemberSelectDialog}). */
    public SelectionDialog(final JFrame frame, final MemberSelectModel model, final MessageSource captions,
            final String titleKey) {
        super(frame, model, captions, titleKey);
    }

    /**
     * keepOpen: the dialog stays open after a choice; showRoot: the tree's root is shown as a node;
     * the title is the caption of the key, the explanation shown under the tree.
     */
    public static SelectionDialog create(final JFrame frame, final boolean keepOpen,
            final ObservableTreeModel choices, final Object selected, final Object context,
            final TreeCellRenderer renderer, final boolean showRoot, final MessageSource captions,
            final String titleKey, final String explanation) {
        return new SelectionDialog(TreeDialog.create(frame, keepOpen, choices, selected,
                SortableTable.documentOf(context), renderer, showRoot, captions, titleKey, explanation));
    }
}
