package com.misalia.app.domain.model.contrib;

import java.io.Serializable;

/**
 * A package of the contributor's workspace, as the workspace lists it.
 */
public interface PackageRecord extends Serializable {
}
