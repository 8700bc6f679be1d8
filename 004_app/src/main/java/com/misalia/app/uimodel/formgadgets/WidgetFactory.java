package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.base.util.lang.Transformer;

/**
 * Wraps each Supplier in a WidgetStep tied to the owner model.
 */
final class WidgetFactory implements Transformer<ButtonAction, Supplier> {
    final FormGadgetModel owner;

    WidgetFactory(FormGadgetModel owner) {
        this.owner = owner;
    }

    public ButtonAction createPanel(Supplier source) {
        return new WidgetStep(this, source);
    }

    @Override
    public Object apply(Object source) {
        return createPanel((Supplier) source);
    }
}
