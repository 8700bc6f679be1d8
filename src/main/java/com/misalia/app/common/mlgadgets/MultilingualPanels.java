package com.misalia.app.common.mlgadgets;

import javax.swing.JPanel;

import com.misalia.basis.content.items.Labelled;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The Manager's label and name form of {@link LayoutUtils}: the label and name fields
 * of a new application or of the open one, bound to the dialog's or page's model.
 */
public final class MultilingualPanels {

    private MultilingualPanels() {
    }

    /** The label and name fields of the target (see {@link LayoutUtils#createForm}). */
    public static JPanel createPanel(Object resources, BindingNode model, Labelled target) {
        return LayoutUtils.createForm(resources, model, target);
    }
}
