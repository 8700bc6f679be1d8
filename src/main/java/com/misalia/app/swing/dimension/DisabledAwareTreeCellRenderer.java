/*
 * Tree cell renderer that draws through the theme-aware base renderer, then greys the text of
 * members the dimension model reports as inactive. The grey is the look-and-feel colour stored
 * under "Fp.disabledForeground".
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.mlgadgets.BaseTreeCellRenderer;
import com.misalia.app.uimodel.transfer.DimensionUiModel;
import com.misalia.basis.presentation.view.PointOfView;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;

class DisabledAwareTreeCellRenderer extends BaseTreeCellRenderer {

    private final DimensionUiModel uiModel;

    public DisabledAwareTreeCellRenderer(PointOfView theme, DimensionUiModel uiModel) {
        super(theme);
        this.uiModel = uiModel;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean sel, boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus) {
        // The base call comes first so that it sets text and colours. The foreground is only
        // overridden afterwards, for inactive members.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
                row, hasFocus);
        if (!uiModel.isActiveMember(value)) {
            this.setForeground(
                    UIManager.getColor("Fp.disabledForeground"));
        }
        // The same component is returned for every cell, as Swing renderers do, so each call
        // configures it again.
        return this;
    }
}
