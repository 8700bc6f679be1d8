package com.misalia.basis.time;

/**
 * What a notice preview is given beside the store: the login whose notices it reads, as of now
 * ({@link com.misalia.basis.auth.LoginInfo}; a signed-in account is one).
 */
public interface TimeSource {
}
