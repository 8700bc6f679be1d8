package com.misalia.core.util.resources;

import com.misalia.core.domain.data.DataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands on the items of a list as data items.
 */
public final class ItemConverter {

    private ItemConverter() {
    }

    public static List<DataItem> convert(List<?> items) {
        final List<DataItem> result = new ArrayList<DataItem>(items.size());
        for (Object item : items) {
            result.add((DataItem) item);
        }
        return result;
    }
}
