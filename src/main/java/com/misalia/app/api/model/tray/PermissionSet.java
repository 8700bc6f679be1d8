package com.misalia.app.api.model.tray;

import com.misalia.app.api.model.definition.SubmissionPackageModel;

/**
 * The package definition of a submission tray, as the tray hands it out: its forms, route and
 * reference.
 */
public interface PermissionSet extends SubmissionPackageModel {

    /** The package definition's id. */
    com.misalia.app.model.key.submission.PackageDefinitionId getId();

    /** True when the package applies to every participant, whatever their responsibility keys. */
    boolean isAppliedToAll();

    /** Who takes part in the package's submissions, along its submission route. */
    com.misalia.app.api.model.submission.PackageAuthority getAuthority();

    /** The package's description; null when it has none. */
    String getDescription();

    /** The period that submissions of the package are due in; null when none is set. */
    com.misalia.basis.util.common.DateRange getSchedule();
}
