package com.misalia.app.api.core.account;

/**
 * Records and counts the updates of the user accounts, so that caches of the accounts know when
 * to read them again.
 */
public interface CounterService {
}
