package com.misalia.base.data;

import com.misalia.basis.account.AccountStore;

/**
 * The account whose notices a screen shows, as the notice action is given it: an {@link
 * AccountStore}.
 */
public interface DataStore extends AccountStore {
}
