package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.app.api.domain.model.TextItem;
import com.misalia.app.common.dimension.DimensionAccess;
import com.misalia.app.common.dimension.DimensionFactory;
import com.misalia.app.common.dimension.DimensionKind;
import com.misalia.app.common.dimension.attribute.DimensionItemType;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.util.collection.NameSet;

public final class DimensionUtils {

    /**
     * Raw cast so the list can be passed to applyItems, where each element is used as a
     * LabeledItem.
     */
    public static Dimension createDimensions(List<ItemDescriptor> scenarios) {
        Dimension dimension = DimensionFactory.create(DimensionKind.ITEMS);
        applyItems((List) scenarios, dimension);
        return dimension;
    }

    /**
     * Changes the dimension in place. It must be of kind ITEMS.
     */
    public static void applyItems(List<? extends LabeledItem> scenarios, Dimension dimension) {
        DimensionAccess.requireKind(dimension, DimensionKind.ITEMS);
        syncFromItems(dimension, scenarios);
    }

    public static Dimension createDimensionsFromTexts(List<TextItem> strings) {
        Dimension dimension = DimensionFactory.create(DimensionKind.TEXTS);
        return applyTexts(strings, dimension);
    }

    /**
     * Fills a fresh copy, then assigns it to the given dimension. Existing text items are
     * replaced, not merged, and the dimension must be of kind TEXTS.
     */
    public static Dimension applyTexts(List<TextItem> strings, Dimension dimension) {
        DimensionAccess.requireKind(dimension, DimensionKind.TEXTS);
        Dimension result = copyDimension(dimension);
        fillTexts(result, strings);
        DimensionAccess.assign(dimension, result);
        return result;
    }

    // new dimension from the source's template, without items
    private static Dimension copyDimension(Dimension source) {
        Dimension result = source.getTemplate().instantiate();
        result.getItems().clear();
        return result;
    }

    // updates or adds an item per entry and drops items no entry names
    private static void syncFromItems(Dimension dimension,
                                      List<? extends LabeledItem> scenarios) {
        // Names of the items to keep. Any item not named here is removed below.
        NameSet labels = new NameSet();
        for (LabeledItem scenario : scenarios) {
            DimensionItem item = dimension.findItem(scenario.label());
            if (item == null) {
                item = dimension.addItem(null);
                item.setLabel(scenario.label());
            }
            // Records the item's name, not the entry's label, because the removal step compares
            // names.
            labels.add(item.getName());
            item.setCaption(scenario.caption());
            item.setVisible(true);
            item.setEnabled(true);
            item.setType(DimensionItemType.ITEM);
        }
        // Iterates over a copy because items are removed from the live list.
        for (DimensionItem item : new ArrayList<>(dimension.getItems())) {
            if (labels.contains(item.getName())) {
                continue;
            }
            dimension.getItems().remove(item);
        }
        // Runs after removal, so every entry has an item to move. Example: entries B, A over items
        // A, B, C give C dropped, then B at 0 and A at 1.
        reorderItems(dimension, scenarios);
    }

    // moves each item to the position of its entry in the list
    private static void reorderItems(Dimension result, List<? extends LabeledItem> scenarios) {
        int index = 0;
        for (LabeledItem scenario : scenarios) {
            DimensionItem item = result.findItem(scenario.label());
            // Remove, then insert at the running index. After entry k, its item sits at position
            // k.
            result.removeAt(result.getOrderedItems().indexOf(item));
            result.insertAt(index, item);
            index++;
        }
    }

    /**
     * Adds an item per entry without checking labels. This relies on the empty dimension that
     * copyDimension returns.
     */
    private static void fillTexts(Dimension dimension, List<TextItem> strings) {
        for (TextItem string : strings) {
            DimensionItem item = dimension.addItem(null);
            item.setLabel(string.label());
            item.setCaption(string.caption());
            item.setVisible(true);
            item.setEnabled(true);
            item.setType(DimensionItemType.TEXT);
        }
    }
}
