package com.misalia.app.common.table;

import java.util.List;

/**
 * The items that a cell's drop-down offers, in the order they are shown.
 */
public interface ComboOptions {
    List<?> getItems();
}
