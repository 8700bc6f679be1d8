package com.misalia.basis.security;

/**
 * A subject that rights are granted to.
 */
public interface Subject {
}
