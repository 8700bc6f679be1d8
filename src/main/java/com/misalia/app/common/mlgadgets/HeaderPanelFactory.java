package com.misalia.app.common.mlgadgets;

import javax.swing.JPanel;

import com.misalia.basis.content.items.Labelled;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The dimension panels' header form of {@link LayoutUtils}: the label and name
 * fields of a labelled target, bound to the panel's model.
 */
public final class HeaderPanelFactory {

    private HeaderPanelFactory() {
    }

    /** The header of the target (see {@link LayoutUtils#createHeader}). */
    public static JPanel create(Object resources, BindingNode node, Labelled target) {
        return LayoutUtils.createHeader(resources, node, target);
    }
}
