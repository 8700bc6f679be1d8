package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.binding.FieldValueBinding;
import com.misalia.app.common.binding.FormPanel;
import com.misalia.app.common.list.WeakBindingModel;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Binds the per-locale name fields of a form to a model, like the UiModelBinder methods do for
 * the single-value components.
 */
final class MlGadgetsHelper {

    private MlGadgetsHelper() {
    }

    /**
     * The node's refresh shows the model in the panel; an edit in the panel is written back to the
     * model through the binding.
     */
    static void attachNameModel(final BindingNode node, final FormPanel panel,
            final FieldValueBinding binding) {
        final WeakBindingModel model = new WeakBindingModel(node, panel, binding);
        panel.addListener(() -> binding.populate(panel, node));
        // The panel holds the model, so the weak references in it live as long as the panel.
        panel.putClientProperty("MlGadgetsHelper.NameModel", model);
        node.addChild(model);
    }
}
