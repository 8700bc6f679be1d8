package com.misalia.basis.store.entity;

/**
 * The date a license expires.
 */
public interface ExpiryDate {
}
