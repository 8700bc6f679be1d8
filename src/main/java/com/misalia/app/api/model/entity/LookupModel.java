package com.misalia.app.api.model.entity;

/**
 * A lookup of fiscal years by view dimension.
 */
public interface LookupModel {
}
