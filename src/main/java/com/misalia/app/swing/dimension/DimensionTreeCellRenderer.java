/*
 * Draws dimension tree nodes with the base label renderer, then shows nodes the model reports as
 * inactive in the look-and-feel colour "Fp.disabledForeground".
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.mlgadgets.LabelTreeCellRenderer;
import com.misalia.app.uimodel.dimension.DimensionModel;
import com.misalia.basis.util.collections.Translator;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;

class DimensionTreeCellRenderer extends LabelTreeCellRenderer {

    private final DimensionModel model;

    public DimensionTreeCellRenderer(
            Translator fmt, DimensionModel model2
    ) {
        super(fmt);
        model = model2;
    }

    @Override
    public Component getTreeCellRendererComponent(
            JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus
    ) {
        // The base renderer sets up the text and colours first, and the inactive colour is applied
        // on top of that.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
                hasFocus);
        boolean active = model.isActiveNode(value);
        if (!active) {
            // Only inactive nodes change colour here; active nodes keep whatever foreground the
            // base call set.
            setForeground(UIManager.getColor("Fp.disabledForeground"));
        }
        return this;
    }

}
