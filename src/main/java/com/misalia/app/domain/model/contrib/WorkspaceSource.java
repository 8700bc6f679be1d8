package com.misalia.app.domain.model.contrib;

import java.io.Serializable;

/**
 * Where the contributor's workspace is loaded from.
 */
public interface WorkspaceSource extends Serializable {
}
