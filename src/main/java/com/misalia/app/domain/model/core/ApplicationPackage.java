package com.misalia.app.domain.model.core;

import java.io.Serializable;

/**
 * The application that the browser's edition screens open, as its metadata describes it.
 */
public interface ApplicationPackage extends Serializable, com.misalia.app.api.entities.core.DocumentRef {
}
