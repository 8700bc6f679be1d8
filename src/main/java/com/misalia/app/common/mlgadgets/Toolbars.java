package com.misalia.app.common.mlgadgets;

import com.misalia.basis.content.items.Labelled;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JPanel;

/**
 * The bar above a manager page's content: the label and name fields of the object that the page
 * edits, bound to it (see {@link LayoutUtils#buildForm}).
 */
public final class Toolbars {

    private Toolbars() {
    }

    /** The object must be named too (see {@link FormUtil#createForm}). */
    public static JPanel create(Object resources, BindingNode model, Labelled item) {
        return LayoutUtils.buildForm(resources, model, item);
    }
}
