package com.misalia.app.swing.common;

import javax.swing.JTree;

/**
 * Drag-and-drop re-arranging of a tree's nodes, as the tree's model allows it: the model's drop
 * handler decides which nodes may be dragged and where they may land, and moves them (see
 * {@link TreeDragAndDrop}).
 */
public final class TreeTransferSupport {

  private TreeTransferSupport() {
  }

  /** Enables dragging on the tree; without a handler every move is allowed and none is made. */
  public static void install(JTree tree, TreeDropHandler handler) {
    TreeDragAndDrop.installWithPolicy(tree, handler == null ? new DefaultTreeDropHandler() : handler);
  }
}
