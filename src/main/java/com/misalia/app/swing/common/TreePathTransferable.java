package com.misalia.app.swing.common;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * Transfers a {@link TreePath TreePath} within the same JVM.
 */
class TreePathTransferable implements Transferable {

    /** The data flavor supported by this transferable. */
    public final static DataFlavor TREE_PATH_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType, "TreePath");

    /** All data flavors at the same time. */
    private final static DataFlavor[] FLAVORS = new DataFlavor[]{
        TREE_PATH_FLAVOR
    };

    /** FlavorsList. */
    private static final List<DataFlavor> FLAVOR_LIST = Arrays.asList(FLAVORS);

    /**
     * getTransferData returns this reference itself, not a copy.
     */
    private final TreePath path;

    /** Constructor. */
    public TreePathTransferable(TreePath path) {

        this.path = path;
    }

    /** Return a clone of the flavours. */
    @Override
    public DataFlavor[] getTransferDataFlavors() {

        // Cloned so that callers can't alter the shared array.
        return FLAVORS.clone();
    }

    /** Does it support the given data flavour ? */
    @Override
    public boolean isDataFlavorSupported(DataFlavor dataFlavor) {

        return FLAVOR_LIST.contains(dataFlavor);
    }

    /** Retrieve the data, given the flavor: one of the supported items, or else. */
    @Override
    public synchronized Object getTransferData(DataFlavor dataFlavor)
            throws UnsupportedFlavorException {

        // Looser than isDataFlavorSupported: only the MIME type is compared, so any JVM-local
        // object flavor gets the path, whatever its class.
        if (dataFlavor.isMimeTypeEqual(TREE_PATH_FLAVOR.getMimeType())) {
            return path;
        } else {
            throw new UnsupportedFlavorException(dataFlavor);
        }
    }
}
