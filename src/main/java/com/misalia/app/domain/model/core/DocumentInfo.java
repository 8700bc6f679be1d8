package com.misalia.app.domain.model.core;

import java.io.Serializable;

/**
 * What a contribution's document list tells of one document.
 */
public interface DocumentInfo extends Serializable {
}
