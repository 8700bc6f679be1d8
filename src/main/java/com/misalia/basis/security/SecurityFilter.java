package com.misalia.basis.security;

/**
 * A filter that decides which documents a user may see.
 */
public interface SecurityFilter {
}
