package com.misalia.app.api.model.entity;

/**
 * A tree of authorities.
 */
public interface AuthorityTreeModel {
}
