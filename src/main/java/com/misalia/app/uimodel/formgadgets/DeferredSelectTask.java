package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.TreePathModel;
import com.misalia.app.common.ui.LazyTreeModel;
import com.misalia.app.common.ui.SelectionNode;
import com.misalia.app.common.ui.TreeSelectionView;
import com.misalia.basis.entity.core.EntityRef;

import javax.swing.tree.TreePath;

/**
 * The tree of form lists and their forms with the selected one: the path is the selected list,
 * and under it the selected form. Selecting a list or a form selects it in the owner.
 */
final class DeferredSelectTask extends TreePathModel
    implements TreeSelectionView
{
    private final FormGadgets owner;
    private final LazyTreeModel tree;

    DeferredSelectTask(FormGadgets owner, LazyTreeModel tree) {
        this.owner = owner;
        this.tree = tree;
    }

    public ObservableTreeModel getTreeModel() {
        return tree;
    }

    public TreePath getSelectionPath() {
        final Object root = tree.getRoot();
        if (root == null || owner.context_selectedFormList == null) {
            return null;
        }

        for (int i = 0; i < tree.getChildCount(root); i++) {
            final Object node = tree.getChild(root, i);
            if (!(node instanceof SelectionNode)
                    || !owner.context_selectedFormList.equals(((SelectionNode) node).getValue())) {
                continue;
            }

            final int index = tree.getIndexOfChild(node, owner.context_selectedForm);
            if (index < 0) {
                return new TreePath(new Object[] { root, node });
            }

            return new TreePath(new Object[] { root, node, tree.getChild(node, index) });
        }

        return null;
    }

    /**
     * A list node selects the list (and clears the form); a leaf selects its form and its list.
     */
    public void applySelection(TreePath newSelection) {
        final Object selected = newSelection == null ? null : newSelection.getLastPathComponent();

        if (selected instanceof SelectionNode) {
            owner.setSelectedFormList((EntityRef) ((SelectionNode) selected).getValue());
        } else if (selected instanceof EntityRef && newSelection.getPathCount() > 2) {
            owner.setSelectedForm((EntityRef) selected);
        }
    }
}
