package com.misalia.app.common.mlgadgets;

import javax.swing.JPanel;

import com.misalia.basis.content.items.Labelled;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Makes the settings form of an access permission type: the fields of its labels, in the locale
 * of the context ({@link LayoutUtils#buildForm}).
 */
public final class PermissionPanelFactory {

    private PermissionPanelFactory() {
    }

    public static JPanel create(Object context, BindingNode model, Labelled labels) {
        return LayoutUtils.buildForm(context, model, labels);
    }
}
