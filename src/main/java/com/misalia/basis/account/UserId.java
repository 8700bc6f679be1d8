package com.misalia.basis.account;

import java.io.Serializable;

/**
 * Identifier of a user known to the user store. Its text form is the id that is sent to clients,
 * e.g. as the subject of a token.
 */
public interface UserId extends Serializable, com.misalia.basis.security.Principal {
}
