package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.binding.FormPanel;
import com.misalia.basis.content.items.Named;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Binds a name field (one line per language, a {@link FormPanel}) to the name of a model, as
 * {@link FormUtil} binds its form's name field.
 */
public final class GadgetBinder {

    private GadgetBinder() {
    }

    /** The node's refresh shows the target's name in the field; an edit in the field is written to the target. */
    public static void bind(final BindingNode node, final FormPanel nameField, final Named target) {
        MlGadgetsHelper.attachNameModel(node, nameField, new WeakNameAccessor(target));
    }
}
