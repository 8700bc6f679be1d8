package com.misalia.core.store;

import com.misalia.basis.service.ResultListener;

/**
 * What a browser's document tells of the state of its application's licence (the listener that its
 * program gives it): a {@link ResultListener}.
 */
public interface StoreOptions extends ResultListener {
}
