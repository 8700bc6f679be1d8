package com.misalia.app.common.items;

import com.misalia.app.common.action.ActionDefinition;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds the actions that a document offers from its sorted items: first the items that its
 * action specifications name, in their order, then the other items, in theirs.
 */
public final class SortedItemsBuilder {

    private final List<LabeledItem> items;

    private final Collection<?> actionSpecs;

    public SortedItemsBuilder(List<LabeledItem> items, Collection<?> actionSpecs) {
        this.items = items;
        this.actionSpecs = actionSpecs;
    }

    public List<ActionDefinition> build() {
        final List<LabeledItem> ordered = new ArrayList<>();
        if (actionSpecs != null) {
            for (Object spec : actionSpecs) {
                final LabeledItem item = Label.find(items, Label.of(spec));
                if (item != null && !ordered.contains(item)) {
                    ordered.add(item);
                }
            }
        }
        for (LabeledItem item : items) {
            if (!ordered.contains(item)) {
                ordered.add(item);
            }
        }
        return ExtraItemsBuilder.actionsOf(ordered);
    }
}
