package com.misalia.app.uimodel.spec;

import com.misalia.app.common.layout.FormLayout;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.GadgetHost;
import com.misalia.base.meta.item.SelectionItem;

import java.util.List;
import java.util.function.Function;

/**
 * The editor of a document spec's axis (the spec editor): its repeat count and outline level.
 */
final class AxisEditor extends FormGadgetBase {
    final com.misalia.app.common.spec.DocumentSpec spec;
    final FormLayout layout;

    AxisEditor(com.misalia.app.common.spec.DocumentSpec spec, FormLayout layout, GadgetHost host) {
        super(host);
        this.spec = spec;
        this.layout = layout;
    }

    /** Whether the part may be edited now. */
    boolean isActive() {
        return isEditable();
    }
}
