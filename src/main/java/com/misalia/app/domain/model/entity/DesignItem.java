package com.misalia.app.domain.model.entity;

import java.io.Serializable;

/**
 * An item of an application's design that the manager's views select.
 */
public interface DesignItem extends Serializable {
}
