package com.misalia.app.common.lists;

import com.misalia.base.meta.item.SelectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The items offered besides those of the application (the spec editor), in the order given.
 */
public class ExtraItemList {

    private final List<SelectionItem> items;

    public ExtraItemList(List<SelectionItem> extra) {
        this.items = extra == null ? new ArrayList<SelectionItem>() : new ArrayList<SelectionItem>(extra);
    }

    public List<SelectionItem> getItems() {
        return items;
    }
}
