package com.misalia.app.common.config;

/**
 * Which side of a ledger a listing's columns read: the debit side or the credit side.
 */
public enum ListingType {
    DR,
    CR;
}
