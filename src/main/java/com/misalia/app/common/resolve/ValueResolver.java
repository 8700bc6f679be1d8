package com.misalia.app.common.resolve;

import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.codec.Pair;

import java.util.List;

/**
 * Resolves a value and its secondary item from two ordered lists: each is the item that many
 * places after the given one in its list.
 */
public final class ValueResolver {

    private final List<? extends LabeledItem> values;
    private final List<? extends LabeledItem> secondary;

    public ValueResolver(List<? extends LabeledItem> values, List<? extends LabeledItem> secondary) {
        this.values = values;
        this.secondary = secondary;
    }

    /**
     * The item offset places after value in the values, and the item offset places after fallback
     * in the secondary items, both found by label; either is null when its start is not listed or
     * its list ends first.
     */
    public Pair<LabeledItem, LabeledItem> resolve(LabeledItem value, LabeledItem fallback, int offset) {
        return new Pair<LabeledItem, LabeledItem>(shifted(this.values, value, offset),
                shifted(this.secondary, fallback, offset));
    }

    private static LabeledItem shifted(List<? extends LabeledItem> list, LabeledItem start, int offset) {
        int index = Label.indexOfLabel(list, Label.labelOf(start));
        if (index < 0) {
            return null;
        }
        index += offset;
        return (index >= 0 && index < list.size()) ? list.get(index) : null;
    }
}
