/*
 * Wraps one TreePath so Swing drag and drop can carry it within the same JVM under a single
 * local-object flavor. Callers check the flavor through getTransferDataFlavors or
 * isDataFlavorSupported, then getTransferData returns the stored path itself.
 */
package com.misalia.app.swing.common;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

class TreePathTransferable implements Transferable {

  /**
   * The JVM-local object MIME type passes the path by reference instead of serializing it, so the
   * transfer only works inside one JVM.
   */
  public static final DataFlavor treePathFlavor = new DataFlavor(
      DataFlavor.javaJVMLocalObjectMimeType, "TreePath");
  private final static DataFlavor[] flavors = {treePathFlavor};
  private final static List<DataFlavor> flavorList = Arrays.asList(flavors);
  private final TreePath path;

  public TreePathTransferable(TreePath path) {
    this.path = path;
  }

  @Override
  public DataFlavor[] getTransferDataFlavors() {
    // The static array is shared by every instance, so callers get a copy they cannot use to alter
    // it.
    return (DataFlavor[]) flavors.clone();
  }

  @Override
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return flavorList.contains(flavor);
  }

  @Override
  public synchronized Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException {
    // Matches on the MIME type alone, while isDataFlavorSupported uses full DataFlavor equality.
    if (flavor.isMimeTypeEqual(treePathFlavor.getMimeType())) {
      return path;
    }

    throw new UnsupportedFlavorException(flavor);
  }
}
