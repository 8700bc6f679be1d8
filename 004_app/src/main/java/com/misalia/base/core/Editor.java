package com.misalia.base.core;

import com.misalia.base.data.DataStore;

/**
 * The participants of a process, where the notices of its contributors are kept (a
 * {@link DataStore}, under the name that 009's workspace panel gives it).
 */
public interface Editor extends DataStore {
}
