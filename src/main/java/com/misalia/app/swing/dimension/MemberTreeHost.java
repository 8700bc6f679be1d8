/*
 * Tree selection binding whose selected path is stored in the dimension model rather than in the
 * tree. It reads and writes that path through owner.model on each call, reports itself always
 * active, and takes its tree options from the model.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.ui.TreeSelectionBinding;
import com.misalia.app.common.binding.TreeOptions;

import javax.swing.tree.TreePath;

class MemberTreeHost extends TreeSelectionBinding {

    final MemberTreePanel owner;

    MemberTreeHost(MemberTreePanel owner) {
        this.owner = owner;
    }

    public TreeOptions getTreeOptions() {
        // owner.model is read at call time, so this must not be called before the MemberTreePanel
        // constructor has assigned model.
        return owner.model.getTreeOptions();
    }

    public boolean isActive() {
        return true;
    }

    public TreePath getSelectedPath() {
        return owner.model.getSelectedPath();
    }

    public void setSelectedPath(TreePath path) {
        owner.model.setSelectedPath(path);
    }
}
