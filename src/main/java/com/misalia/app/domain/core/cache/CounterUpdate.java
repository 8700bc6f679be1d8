package com.misalia.app.domain.core.cache;

/**
 * A single recorded update of the user accounts.
 */
public class CounterUpdate
    extends UserAccountUpdateCounter {
}
