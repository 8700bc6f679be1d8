/*
 * Callback that TypeCache uses to make an application's cached value holder the first time one is
 * requested.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CachedValue;

public interface CacheCreator<T> {

    CachedValue<T> create(ApplicationId applicationId);

}
