package com.misalia.app.uimodel.spec;

import com.misalia.app.common.layout.FormLayout;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.GadgetHost;
import com.misalia.base.meta.item.SelectionItem;

import java.util.List;
import java.util.function.Function;

/**
 * The editor of a document spec's references, chosen among the items offered (the spec editor).
 */
final class ReferenceEditor extends FormGadgetBase {
    final com.misalia.app.common.spec.DocumentSpec spec;
    final List items;

    ReferenceEditor(com.misalia.app.common.spec.DocumentSpec spec, List items, GadgetHost host) {
        super(host);
        this.spec = spec;
        this.items = items;
    }

    /** Whether the part may be edited now. */
    boolean isActive() {
        return isEditable();
    }
}
