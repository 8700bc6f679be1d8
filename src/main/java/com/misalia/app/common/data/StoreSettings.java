package com.misalia.app.common.data;

/**
 * Settings of a document store.
 */
public interface StoreSettings {
}
