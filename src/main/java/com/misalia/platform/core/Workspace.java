package com.misalia.platform.core;

import com.misalia.data.cache.DataCache;

/**
 * The connection that a form browser fetches its form lists through (a {@link DataCache}).
 */
public interface Workspace extends DataCache {
}
