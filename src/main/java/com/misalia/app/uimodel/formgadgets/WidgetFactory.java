/*
 * Turns suppliers into button actions for a FormGadgetModel; create only forwards to createPanel,
 * so both give a new WidgetStep per call.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.functional.Factory;

/**
 * Wraps each Supplier in a WidgetStep tied to the owner model.
 */
final class WidgetFactory implements Factory<ButtonAction, Supplier> {
    final FormGadgetModel owner;

    WidgetFactory(FormGadgetModel owner) {
        this.owner = owner;
    }

    /**
     * The step reads owner through this factory, in its constructor.
     */
    public ButtonAction createPanel(Supplier source) {
        return new WidgetStep(this, source);
    }

    @Override
    public ButtonAction create(Supplier source) {
        return createPanel(source);
    }
}
