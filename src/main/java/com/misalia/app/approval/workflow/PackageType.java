package com.misalia.app.approval.workflow;

import java.io.Serializable;

/**
 * A type of package that a process handles; a participant of a status table.
 */
public interface PackageType extends Serializable {
}
