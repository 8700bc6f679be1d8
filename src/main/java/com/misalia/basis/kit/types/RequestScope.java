package com.misalia.basis.kit.types;

import com.misalia.basis.util.context.RequestContext;

/**
 * The request that work runs in, as the account name of its user (none outside a user's request).
 */
public final class RequestScope {

    private final String accountName;

    private RequestScope(final String accountName) {
        this.accountName = accountName;
    }

    /**
     * @return the scope of the current thread's request
     */
    public static RequestScope current() {
        return new RequestScope(RequestContext.currentPlaceId());
    }

    @Override
    public String toString() {
        return String.valueOf(accountName);
    }
}
