package com.misalia.app.domain.model.workspace;

import java.io.Serializable;

/**
 * An entry of a submission's action history as the contributor's history list shows it.
 */
public interface ActionHistoryEntry extends Serializable {
}
