package com.misalia.app.uimodel.spec;

import com.misalia.app.common.layout.FormLayout;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.GadgetHost;
import com.misalia.base.meta.item.SelectionItem;

import java.util.List;
import java.util.function.Function;

/**
 * The editor of a document spec's descriptors, chosen among the items imported (the spec editor).
 */
final class DescriptorEditor extends FormGadgetBase {
    final Object descriptors;
    final FormLayout layout;
    final List<SelectionItem> imported;

    DescriptorEditor(Object descriptors, FormLayout layout, List<SelectionItem> imported, GadgetHost host) {
        super(host);
        this.descriptors = descriptors;
        this.layout = layout;
        this.imported = imported;
    }

    /** Whether the part may be edited now. */
    boolean isActive() {
        return isEditable();
    }
}
