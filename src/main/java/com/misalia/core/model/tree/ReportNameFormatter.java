package com.misalia.core.model.tree;

import java.io.Serializable;

/**
 * How a tree node's name is shown: by default, its key's text.
 */
public class ReportNameFormatter implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Shows a node by its key's text. */
    public static final ReportNameFormatter DEFAULT = new ReportNameFormatter();

    /** @return the name of the node with the key */
    public String format(NodeKey key) {
        return key == null ? null : key.toString();
    }
}
