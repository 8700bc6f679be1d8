package com.misalia.app.model.security.mfa;

import java.io.Serializable;

/**
 * The key of the account that a multi-factor authentication belongs to.
 */
public interface AccountKey extends Serializable {
}
