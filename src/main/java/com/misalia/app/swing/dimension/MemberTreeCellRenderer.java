/*
 * Draws member tree nodes through NamedTreeCellRenderer, then switches every node the controller
 * reports as not included to the Palette.INACTIVE foreground.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.uimodel.design.TreeEditorController;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.mlgadgets.NamedTreeCellRenderer;
import com.misalia.basis.util.swing.Palette;

import java.awt.Component;

import javax.swing.JTree;

/**
 * Specialized cell renderer for member trees.
 * 
 */
class MemberTreeCellRenderer extends NamedTreeCellRenderer {

    private final TreeEditorController dimension;

    public MemberTreeCellRenderer(StringResolver context, TreeEditorController dimension) {

        super(context);
        this.dimension = dimension;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
        boolean expanded, boolean leaf, int row, boolean hasFocus) {

        // The superclass runs first so it sets text and colors; the foreground override afterwards
        // would otherwise be reset.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        // nodes the model does not include are drawn in the inactive color
        if (!dimension.isIncluded(value)) {
            setForeground(Palette.INACTIVE);
        }

        // The same renderer instance is returned for every cell.
        return this;
    }
}
