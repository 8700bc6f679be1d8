package com.misalia.app.domain.model.workspace;

import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.model.key.submission.PackageDefinitionId;

/**
 * A package of the contributor's workspace as the contributor's workspace model chooses it among
 * the {@link ContributionSet}'s workspaces: the key of the package's definition, which the
 * workspace info lists.
 */
public interface Workspace extends PackageRecord, PackageDefinitionId {
}
