package com.misalia.result;

import com.misalia.basis.server.ServerListItem;

import java.util.List;

/**
 * The list is kept by reference, without copying, so later changes by the caller show through.
 */
public class ListResult implements Result {
    private final List<ServerListItem> items;

    public ListResult(final List<ServerListItem> items) {
        this.items = items;
    }

    public List<ServerListItem> getItems() {
        return items;
    }
}
