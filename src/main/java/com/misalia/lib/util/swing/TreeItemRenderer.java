package com.misalia.lib.util.swing;

import com.misalia.app.common.mlgadgets.TranslatingTreeRenderer;
import com.misalia.basis.util.text.StringResolver;

/**
 * Shows each node of a tree as the text that the resolver gives for it.
 */
public class TreeItemRenderer extends TranslatingTreeRenderer {

    public TreeItemRenderer(StringResolver resolver) {
        super(resolver);
    }
}
