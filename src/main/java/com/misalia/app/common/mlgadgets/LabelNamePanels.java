package com.misalia.app.common.mlgadgets;

import javax.swing.JPanel;

import com.misalia.basis.content.items.Labelled;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The design view's label and name form of {@link LayoutUtils}: the label and name
 * fields of a labelled target, bound to the panel's model.
 */
public final class LabelNamePanels {

    private LabelNamePanels() {
    }

    /** The label and name fields of the target (see {@link LayoutUtils#createLabelNamePanel}). */
    public static JPanel create(Object resources, BindingNode node, Labelled target) {
        return LayoutUtils.createLabelNamePanel(resources, node, target);
    }
}
