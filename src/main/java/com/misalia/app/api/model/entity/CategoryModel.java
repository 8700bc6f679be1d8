package com.misalia.app.api.model.entity;

/**
 * A category of participants.
 */
public interface CategoryModel {
}
