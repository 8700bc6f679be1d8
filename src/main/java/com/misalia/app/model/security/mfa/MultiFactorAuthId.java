package com.misalia.app.model.security.mfa;

import java.io.Serializable;

/**
 * Identifies a registered multi-factor authentication.
 */
public interface MultiFactorAuthId extends Serializable {
}
