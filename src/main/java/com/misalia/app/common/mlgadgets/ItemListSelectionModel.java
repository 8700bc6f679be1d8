package com.misalia.app.common.mlgadgets;

import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.locale.item.SimpleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The items that an {@link ItemListSelectionDialog} offers, the one selected of them (null for
 * none) and the locale that their names are shown in.
 */
public class ItemListSelectionModel {

    private final List<LabeledItem> items;

    private LabeledItem selectedItem;

    private final Locale locale;

    public ItemListSelectionModel(List<LabeledItem> items, LabeledItem selectedItem, Locale locale) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        this.selectedItem = selectedItem;
        this.locale = locale;
    }

    public List<LabeledItem> getItems() {
        return items;
    }

    public LabeledItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(LabeledItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    /** The text that the item is shown under: its name in the model's locale. */
    public String getText(Object item) {
        if (item instanceof SimpleItem) {
            return ((SimpleItem<?>) item).getName(locale);
        }
        return String.valueOf(item);
    }
}
