package com.misalia.app.swing.common;

import javax.swing.tree.TreePath;

/**
 * Where a drop over a tree row would put the dragged node.
 *
 * <p>In the top half of a row the node goes just above that row, into the row's parent.
 * In the bottom half of an expanded row it becomes that row's first child.
 * In the bottom half of any other row it goes just below that row, into the row's parent,
 * or at the end of the parent if the row is the last one of the tree.</p>
 */
final class TreeDropLocation {

    final static boolean FALSE_FLAG = false;

    final static boolean TRUE_FLAG = true; // to signify intent ;-)

    /** The row under the drag. */
    final TreePath path;
    /** Whether the cue line is drawn below the row rather than above it. */
    final boolean expanded;

    // the path into which a drop MIGHT happen.
    final TreePath parentPath;

    /** The child-insertion-path, if applicable. */
    final TreePath insertPath;

    /** Flag containing the "supposed to be added below instead of above" flag. */
    final boolean insertBelow;

    public TreeDropLocation(
            TreePath path,
            boolean expanded,
            TreePath parentPath,
            TreePath insertPath,
            boolean insertBelow) {

        this.path = path;
        this.expanded = expanded;
        this.parentPath = parentPath;
        this.insertPath = insertPath;
        this.insertBelow = insertBelow;
    }

    /**
     * Leaves insertPath null and insertBelow false; findDropLocation uses this form to append at
     * the end of parentPath.
     */
    public TreeDropLocation(
            TreePath path,
            boolean expanded,
            TreePath parentPath) {

        this(path, expanded, parentPath, null, false);
    }

    /**
     * @return the indent level, in tree indents relative to the row of {@code path},
     * at which the cue-line is drawn.
     */
    public int getInsertIndex() {

        // 0 when the drop stays at the row's level, 1 when it goes into the row. Example: row
        // [root, a] has a count of 2 and parent [root, a] has 2, so 2+1-2 = 1.
        return parentPath.getPathCount() + 1 - this.path.getPathCount();
    }

    @Override
    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }

        if (!(object instanceof TreeDropLocation)) {
            return false;
        }

        TreeDropLocation treeDropLocation = (TreeDropLocation) object;

        // insertBelow is not compared; path, expanded, parentPath and insertPath already tell
        // apart every location findDropLocation builds.
        if (expanded != treeDropLocation.expanded) {
            return false;
        }

        if (!path.equals(treeDropLocation.path)) {
            return false;
        }

        if (parentPath != null
                ? !parentPath.equals(treeDropLocation.parentPath)
                : treeDropLocation.parentPath != null) {
            return false;
        }

        if (insertPath != null
                ? !insertPath.equals(treeDropLocation.insertPath)
                : treeDropLocation.insertPath != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        int result;
        // path must be non-null; parentPath and insertPath may be null.
        result = path.hashCode();
        result = (29 * result) + (expanded ? 1 : 0);
        result = (29 * result) + (parentPath != null ? parentPath.hashCode() : 0);
        result = (29 * result) + (insertPath != null ? insertPath.hashCode() : 0);
        return result;
    }
}
