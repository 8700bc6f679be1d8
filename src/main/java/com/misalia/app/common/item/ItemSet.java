package com.misalia.app.common.item;

import java.util.List;

import com.misalia.app.common.binding.TreeListenerList;
import com.misalia.basis.locale.text.DialogFactory;

/**
 * A period table as the selection editor edits it: its units (subjects), its views (groups) and
 * its tree of relative periods ({@link com.misalia.app.common.period.PeriodTable} is one).
 */
public interface ItemSet {

    /** The root of the tree of relative periods. */
    TreeItem getRoot();

    /** Hands the tree's changes to the listeners of the list (the editor's tree model). */
    void setTreeListeners(TreeListenerList listeners);

    List<ItemListHolder> getSubjects();

    List<ItemGroup> getGroups();

    /** The table's name. */
    DialogFactory getDialogFactory();
}
