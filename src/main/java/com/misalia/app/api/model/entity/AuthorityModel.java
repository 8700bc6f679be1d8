package com.misalia.app.api.model.entity;

/**
 * An authority; it is new until it is stored.
 */
public interface AuthorityModel {

    boolean isNew();
}
