/*
 * Only fixes the part type to LoopSpec; every argument goes unchanged to SpecPartEditor, which
 * keeps them and answers isActive, so the loop is editable whenever the gadget is.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.common.layout.FormLayout;
import com.misalia.app.common.ui.GadgetHost;
import com.misalia.base.meta.item.SelectionItem;

import java.util.List;
import java.util.function.Function;

/**
 * The editor of a loop of the axis (the spec editor).
 */
final class LoopSpecEditor extends SpecPartEditor<com.misalia.app.common.document.LoopSpec> {

    LoopSpecEditor(com.misalia.app.common.document.LoopSpec spec, FormLayout layout, List<SelectionItem> applications, SelectionItem application, Function<SelectionItem, List<SelectionItem>> items, GadgetHost host) {
        super(spec, layout, applications, application, items, host);
    }
}
