package com.misalia.app.domain.model.entity;

import java.io.Serializable;

/**
 * An application as the editor's toggles read it.
 */
public interface Application extends Serializable {
}
