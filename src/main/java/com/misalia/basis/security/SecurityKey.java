package com.misalia.basis.security;

import java.io.Serializable;

/**
 * The security key of a document or log entry.
 */
public interface SecurityKey extends Serializable {
}
