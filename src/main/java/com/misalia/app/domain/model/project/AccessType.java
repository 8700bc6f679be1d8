package com.misalia.app.domain.model.project;

import java.io.Serializable;

/**
 * An access permission type of an application, as the form designer's access table shows it; the
 * server's key of one ({@code api.domain.core.AccessPermissionTypeId}) is one.
 */
public interface AccessType extends Serializable {
}
