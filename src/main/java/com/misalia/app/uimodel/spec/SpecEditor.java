package com.misalia.app.uimodel.spec;

import com.misalia.app.common.layout.FormLayout;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.GadgetHost;
import com.misalia.base.meta.item.SelectionItem;

import java.util.List;
import java.util.function.Function;

/**
 * The editor of a document spec's specs (the spec editor).
 */
final class SpecEditor extends FormGadgetBase {
    final Object specs;
    final FormLayout layout;

    SpecEditor(Object specs, FormLayout layout, GadgetHost host) {
        super(host);
        this.specs = specs;
        this.layout = layout;
    }

    /** Whether the part may be edited now. */
    boolean isActive() {
        return isEditable();
    }
}
