/*
 * Wraps a list of server entries; the list is kept, not copied, so later changes to it show
 * through getItems.
 */
package com.misalia.result;

import com.misalia.basis.server.ServerEntry;

import java.util.List;

public class ListResult implements Result {
    private final List<ServerEntry> items;

    public ListResult(final List<ServerEntry> items) {
        this.items = items;
    }

    public List<ServerEntry> getItems() {
        return items;
    }
}
