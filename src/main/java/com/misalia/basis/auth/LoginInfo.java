package com.misalia.basis.auth;

/**
 * The login of the user signed in now, as the menus hand it to the notice command: the account
 * store of the session is one.
 */
public interface LoginInfo extends com.misalia.basis.time.TimeSource {
}
