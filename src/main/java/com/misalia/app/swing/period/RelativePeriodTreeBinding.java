/*
 * Adapts the relative-period JTree to the model: the tree model and the selected item come from
 * the owning panel's PeriodTableModel, and selection changes in the tree are written back to it.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.binding.BindableTreeModel;
import com.misalia.app.common.binding.TreeBindingAdapter;
import com.misalia.app.common.tree.TreeItem;

import javax.swing.tree.TreePath;

/**
 *
 * 相対期間ツリーとモデルを結び付ける
 *
 */
class RelativePeriodTreeBinding extends TreeBindingAdapter {

    final RelativePeriodPanel owner;

    /**
     *
     * コンストラクタ
     *
     */
    RelativePeriodTreeBinding(RelativePeriodPanel panel) {
        this.owner = panel;
    }

    @Override
    public BindableTreeModel getTreeModel() {
        return owner.model.getRelativePeriodTree();
    }

    @Override
    public boolean isActive() {
        // Always reports active, so this method never switches the binding off.
        return true;
    }

    @Override
    public TreePath getSelectionPath() {

        // A null selection in the model yields a null path, which means nothing is selected in the
        // tree.
        if (null == owner.model.getSelectedRelativePeriod()) {
            return null;
        }
        return owner.model.getSelectedRelativePeriod().getTreePath();
    }

    @Override
    public void setSelectionPath(TreePath newPath) {

        // The last component of the path must be a TreeItem or the cast throws ClassCastException;
        // a null path clears the model's selection.
        TreeItem newItem = null == newPath ? null : (TreeItem) newPath.getLastPathComponent();
        owner.model.setSelectedRelativePeriod(newItem);
    }
}
