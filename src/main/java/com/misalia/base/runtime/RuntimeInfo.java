package com.misalia.base.runtime;

import com.misalia.basis.account.AccountStore;

/**
 * What the running client knows of its user (the {@link AccountStore} that the notices are
 * addressed to).
 */
public interface RuntimeInfo extends AccountStore {
}
