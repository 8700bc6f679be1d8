package com.misalia.base.model;

/**
 * A document made for a form, which a form view lays out.
 */
public interface DocumentModel {
}
