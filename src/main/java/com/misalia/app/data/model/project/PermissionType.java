package com.misalia.app.data.model.project;

import java.io.Serializable;

/**
 * A type of access permission that a form list's access table gives.
 */
public interface PermissionType extends Serializable {
}
