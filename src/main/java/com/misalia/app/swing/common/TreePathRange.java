/*
 * Immutable value describing a tree move or copy: the source path, the target path, an optional
 * parent path and two flags. equals and hashCode cover the source, the moving flag, the target and
 * the parent, so they can serve as a key.
 */
package com.misalia.app.swing.common;

import javax.swing.tree.TreePath;

final class TreePathRange {

  final TreePath fromPath;
  final TreePath toPath;

  public TreePathRange(TreePath fromPath, boolean moving, TreePath toPath, TreePath parentPath,
      boolean forced) {
    this.fromPath = fromPath;
    this.moving = moving;
    this.toPath = toPath;
    this.parentPath = parentPath;
    this.forced = forced;
  }
  final TreePath parentPath;
  final boolean moving;
  /**
   * Used as the default for forced in the three-argument constructor.
   */
  static final boolean TRUE_VALUE = true;
  static final boolean FALSE_VALUE = false;
  final boolean forced;

  public TreePathRange(TreePath fromPath, boolean moving, TreePath toPath) {
    this(fromPath, moving, toPath, null, FALSE_VALUE);
  }

  /**
   * Gives the depth change when the source is placed as a child of toPath. For example, a path
   * count of 4 moved under a path count of 2 gives 2 + 1 - 4 = -1, one level up. Both paths must
   * be non-null.
   */
  public int depthDelta() {
    return toPath.getPathCount() + 1 - fromPath.getPathCount();
  }

  @Override
  public boolean equals(Object id) {
    if (this == id) return true;
    if (!(id instanceof TreePathRange)) return false;

    TreePathRange that = (TreePathRange) id;

    // forced is not compared, so ranges that differ only in forced are equal. fromPath must be
    // non-null here and in hashCode.
    if (moving != that.moving) return false;
    if (!fromPath.equals(that.fromPath)) return false;
    if (toPath != null ? !toPath.equals(that.toPath) : that.toPath != null) return false;
    return parentPath != null ? parentPath.equals(that.parentPath) : that.parentPath == null;
  }

  @Override
  public int hashCode() {
    int result = fromPath.hashCode();
    result = 29 * result + (moving ? 1 : 0);

    result = 29 * result + (toPath != null ? toPath.hashCode() : 0);

    return 29 * result + (parentPath != null ? parentPath.hashCode() : 0);
  }
}
