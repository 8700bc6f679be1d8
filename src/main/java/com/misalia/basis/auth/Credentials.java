package com.misalia.basis.auth;

/**
 * The secret that a user signs in with, beside the account's name; a Password is one.
 */
public interface Credentials {
}
