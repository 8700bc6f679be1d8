package com.misalia.app.common.lists;

import com.misalia.base.meta.item.SelectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The items that a spec's reference is chosen from, in their order, with the one chosen first
 * where it is among them (the spec editor).
 */
public class SortedItemList {

    private final List<SelectionItem> items;

    public SortedItemList(List<SelectionItem> sorted, Object selection) {
        this.items = new ArrayList<SelectionItem>(sorted);
        if (selection != null && items.remove(selection)) {
            items.add(0, (SelectionItem) selection);
        }
    }

    public List<SelectionItem> getItems() {
        return items;
    }
}
