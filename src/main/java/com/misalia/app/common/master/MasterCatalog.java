package com.misalia.app.common.master;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The master groups registered so far, by path, in registration order.
 */
public final class MasterCatalog {

    private final Map<String, MasterGroup> groups = new LinkedHashMap<>();

    void addGroup(MasterGroup group) {
        groups.put(group.groupPath(), group);
    }
}
