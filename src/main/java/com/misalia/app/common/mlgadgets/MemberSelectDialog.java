package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The dialog in which the user picks a member of a tree: a {@link TreeDialog} (modal; the title is
 * the caption of the key, the explanation shown under the tree), asked afterwards whether the
 * user confirmed and which member is selected. The context is the locale context under any of
 * its names.
 */
public class MemberSelectDialog {

    private final TreeDialog dialog;

    protected MemberSelectDialog(final TreeDialog dialog) {
        this.dialog = dialog;
    }

    /** Over the members of the model, the title the caption of the key. */
    public MemberSelectDialog(final JFrame frame, final MemberSelectModel model, final MessageSource captions,
            final String titleKey) {
        this(TreeDialog.create(frame, model.getTree(), model.getSelected(),
                SortableTable.documentOf(model.getSettings()), captions, titleKey, null));
    }

    public static MemberSelectDialog create(final JFrame frame, final ObservableTreeModel members,
            final Object selected, final Object context, final MessageSource captions, final String titleKey,
            final String explanation) {
        return new MemberSelectDialog(TreeDialog.create(frame, members, selected,
                SortableTable.documentOf(context), captions, titleKey, explanation));
    }

    /** showRoot: the tree's root is shown as a member. */
    public static MemberSelectDialog create(final JFrame frame, final ObservableTreeModel members,
            final Object selected, final Object context, final boolean showRoot, final MessageSource captions,
            final String titleKey, final String explanation) {
        return new MemberSelectDialog(TreeDialog.create(frame, members, selected,
                SortableTable.documentOf(context), showRoot, captions, titleKey, explanation));
    }

    /** Shows the dialog; it is modal, so this returns when the user has closed it. */
    public void setVisible(final boolean visible) {
        dialog.setVisible(visible);
    }

    public void dispose() {
        dialog.dispose();
    }

    /** Whether the user confirmed a member. */
    public boolean isConfirmed() {
        return dialog.focusDefaultButton();
    }

    public boolean isAccepted() {
        return isConfirmed();
    }

    public boolean isApplied() {
        return isConfirmed();
    }

    public boolean isApproved() {
        return isConfirmed();
    }

    public boolean isCancelled() {
        return !isConfirmed();
    }

    /** The member selected in the tree, or null. */
    public Object getSelectedMember() {
        return dialog.findEnabledButton();
    }

    /** The member chosen, as the member list action reads it. */
    public Object getSelection() {
        return getSelectedMember();
    }

    public Object getSelectedNode() {
        return getSelectedMember();
    }

    public Object getSelectedObject() {
        return getSelectedMember();
    }

    public Object getSelectedValue() {
        return getSelectedMember();
    }
}
