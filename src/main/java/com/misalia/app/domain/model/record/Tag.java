package com.misalia.app.domain.model.record;

import java.io.Serializable;

/**
 * A label given to a record, by the id of the label.
 */
public interface Tag extends Serializable {

    Serializable getLabelId();
}
