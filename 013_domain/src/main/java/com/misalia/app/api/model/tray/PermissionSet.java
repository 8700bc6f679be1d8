package com.misalia.app.api.model.tray;

import com.misalia.app.api.model.definition.SubmissionPackageModel;

/**
 * The package definition of a submission tray, as the tray hands it out: its forms, route and
 * reference.
 */
public interface PermissionSet extends SubmissionPackageModel {
}
