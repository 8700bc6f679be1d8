/*
 * Builds member pickers typed as this subclass. Both factories create the TreeDialog the same way
 * MemberSelectDialog's factories do, turning the context into a document source through
 * SortableTable.documentOf. They hand that dialog to the inherited constructor, so confirmation
 * and selection are read from it.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The member picker ({@link MemberSelectDialog}, over TreeDialog).
 */
public class MemberSelectionDialog extends MemberSelectDialog {

    protected MemberSelectionDialog(final TreeDialog dialog) {
        super(dialog);
    }

    public static MemberSelectionDialog create(final JFrame frame, final ObservableTreeModel members,
            final Object selected, final Object context, final MessageSource captions, final String titleKey,
            final String explanation) {
        return new MemberSelectionDialog(TreeDialog.create(frame, members, selected,
                SortableTable.documentOf(context), captions, titleKey, explanation));
    }

    /**
     * Differs from the factory above only by passing showRoot on, so the tree's root can be
     * offered as a member.
     */
    public static MemberSelectionDialog create(final JFrame frame, final ObservableTreeModel members,
            final Object selected, final Object context, final boolean showRoot, final MessageSource captions,
            final String titleKey, final String explanation) {
        return new MemberSelectionDialog(TreeDialog.create(frame, members, selected,
                SortableTable.documentOf(context), showRoot, captions, titleKey, explanation));
    }
}
