package com.misalia.app.domain.model.workspace;

import java.io.Serializable;

/**
 * An action that the contributor can take in a workspace.
 */
public interface WorkspaceAction extends Serializable {
}
