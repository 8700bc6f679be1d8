package com.misalia.app.common.items;

import com.misalia.app.common.action.ActionDefinition;
import com.misalia.basis.data.item.LabeledItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the actions that a document offers beside its sorted items: one for each item, in order.
 */
public final class ExtraItemsBuilder {

    private final List<LabeledItem> items;

    public ExtraItemsBuilder(List<LabeledItem> items) {
        this.items = items;
    }

    public List<ActionDefinition> build() {
        return actionsOf(items);
    }

    /** An action for each item, named by the item's label. */
    static List<ActionDefinition> actionsOf(List<LabeledItem> items) {
        final List<ActionDefinition> actions = new ArrayList<>();
        if (items != null) {
            for (final LabeledItem item : items) {
                actions.add(item::label);
            }
        }
        return actions;
    }
}
