package com.misalia.app.api.model.entity;

/**
 * A fiscal year, as lookups and fiscal labels name it.
 */
public interface FiscalYear {
}
