package com.misalia.base.data;

import com.misalia.basis.account.AccountStore;

/**
 * The account whose notices a screen shows, as 009's notice action is given it: an
 * {@link AccountStore} under that name.
 */
public interface DataStore extends AccountStore {
}
