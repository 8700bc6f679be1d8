package com.misalia.base.runtime;

import com.misalia.basis.account.AccountStore;

/**
 * What the running client knows of its user (005's name for the {@link AccountStore} that the
 * notices are addressed to).
 */
public interface RuntimeInfo extends AccountStore {
}
