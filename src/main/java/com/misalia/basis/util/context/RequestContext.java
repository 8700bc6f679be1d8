package com.misalia.basis.util.context;

/**
 * The user account that the current thread's request runs for, by its account name. The server
 * sets it when it starts to run a signed-in user's request and clears it when the request ends.
 */
public final class RequestContext {

    private static final ThreadLocal<String> placeId = new ThreadLocal<>();

    private RequestContext() {
    }

    /**
     * Sets the account name of the current thread's request; null clears it.
     */
    public static void setCurrentPlaceId(final String accountName) {
        if (accountName == null) {
            placeId.remove();
        } else {
            placeId.set(accountName);
        }
    }

    /**
     * @return the account name of the current thread's request, or null outside a user's request
     */
    public static String currentPlaceId() {
        return placeId.get();
    }
}
