package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Expands the node that a drag has rested on, once the auto-expansion timer of the tree's drag and
 * drop fires.
 */
final class AutoExpandAction implements ActionListener {

    final TreeDragAndDrop owner;
    final JTree tree;

    AutoExpandAction(TreeDragAndDrop owner, JTree tree) {
        this.owner = owner;
        this.tree = tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TreePath path = owner.getDropTargetPath();
        if (path != null && !tree.isExpanded(path)) {
            tree.expandPath(path);
        }
    }
}
