package com.misalia.app.uimodel.spec;

import com.misalia.app.common.layout.FormLayout;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.GadgetHost;
import com.misalia.base.meta.item.SelectionItem;

import java.util.List;
import java.util.function.Function;

/**
 * The editor of one part of a spec (the spec editor): the applications that its items come from,
 * the one chosen, and the items of each.
 *
 * @param <S> the part's spec
 */
abstract class SpecPartEditor<S> extends FormGadgetBase {
    final S spec;
    final FormLayout layout;
    final List<SelectionItem> applications;
    final SelectionItem application;
    final Function<SelectionItem, List<SelectionItem>> items;

    SpecPartEditor(S spec, FormLayout layout, List<SelectionItem> applications, SelectionItem application, Function<SelectionItem, List<SelectionItem>> items, GadgetHost host) {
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
