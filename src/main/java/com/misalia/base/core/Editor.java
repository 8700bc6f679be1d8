package com.misalia.base.core;

import com.misalia.base.data.DataStore;

/**
 * The participants of a process, where the notices of its contributors are kept (the {@link
 * DataStore} that the workspace panel reads them from).
 */
public interface Editor extends DataStore {
}
