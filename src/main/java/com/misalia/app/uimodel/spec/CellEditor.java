/*
 * Adds nothing of its own: the spec, layout, applications, chosen application and item lookup are
 * kept by SpecPartEditor, whose isActive decides whether the cell may be edited.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.common.layout.FormLayout;
import com.misalia.app.common.ui.GadgetHost;
import com.misalia.base.meta.item.SelectionItem;

import java.util.List;
import java.util.function.Function;

/**
 * The editor of a cell spec (the spec editor).
 */
final class CellEditor extends SpecPartEditor<com.misalia.app.common.spec.CellSpec> {

    CellEditor(com.misalia.app.common.spec.CellSpec spec, FormLayout layout, List<SelectionItem> applications, SelectionItem application, Function<SelectionItem, List<SelectionItem>> items, GadgetHost host) {
        super(spec, layout, applications, application, items, host);
    }
}
