package com.misalia.basis.store.entity;

/**
 * Gives the period in which something is valid.
 */
public interface ValidityProvider {
    Period getValidity();
}
