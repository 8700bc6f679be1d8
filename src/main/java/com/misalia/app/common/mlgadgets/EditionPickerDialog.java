package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;
import javax.swing.tree.TreeCellRenderer;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The dialog in which the user picks an edition of a ledger from the edition tree: a member picker
 * ({@link MemberSelectDialog}) whose tree shows its nodes through the given renderer.
 */
public class EditionPickerDialog extends MemberSelectDialog {

    protected EditionPickerDialog(final TreeDialog dialog) {
        super(dialog);
    }

    /**
     * @param editions the edition tree
     * @param selected the edition selected when the dialog opens
     * @param context the locale context under any of its names
     * @param renderer shows the tree's nodes
     * @param showRoot the tree's root is shown as a node
     */
    public static EditionPickerDialog create(final JFrame frame, final ObservableTreeModel editions,
            final Object selected, final Object context, final TreeCellRenderer renderer, final boolean showRoot,
            final MessageSource captions, final String titleKey, final String explanation) {
        return new EditionPickerDialog(TreeDialog.create(frame, false, editions, selected,
                SortableTable.documentOf(context), renderer, showRoot, captions, titleKey, explanation));
    }
}
