package com.misalia.app.api.model.entity;

/**
 * The label of a fiscal year.
 */
public interface FiscalLabelModel {
}
