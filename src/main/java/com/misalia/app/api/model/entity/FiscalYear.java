package com.misalia.app.api.model.entity;

/**
 * A fiscal year, as lookups and fiscal labels refer to it.
 */
public interface FiscalYear {
}
