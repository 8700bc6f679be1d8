package com.misalia.app.uimodel.spec;

import com.misalia.app.common.layout.FormLayout;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.GadgetHost;
import com.misalia.base.meta.item.SelectionItem;

import java.util.List;
import java.util.function.Function;

/**
 * The editor of a cell spec (009's spec editor): the applications that its items come from, the one chosen, and the items of each.
 */
final class CellEditor extends FormGadgetBase {
    final com.misalia.app.common.spec.CellSpec spec;
    final FormLayout layout;
    final List<SelectionItem> applications;
    final SelectionItem application;
    final Function<SelectionItem, List<SelectionItem>> items;

    CellEditor(com.misalia.app.common.spec.CellSpec spec, FormLayout layout, List<SelectionItem> applications, SelectionItem application, Function<SelectionItem, List<SelectionItem>> items, GadgetHost host) {
        super(host);
        this.spec = spec;
        this.layout = layout;
        this.applications = applications;
        this.application = application;
        this.items = items;
    }

    /** Whether the part may be edited now. */
    boolean isActive() {
        return isEditable();
    }
}
