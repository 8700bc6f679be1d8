package com.misalia.app.domain.model.history;

import java.io.Serializable;

/**
 * The action of an entry of a submission's history, as the contributor's history view shows it.
 */
public interface ActionView extends Serializable, com.misalia.app.domain.model.spec.Spec {
}
