package com.misalia.app.domain.model.record;

import java.io.Serializable;
import java.util.List;

/**
 * The labels that records can be given.
 */
public interface LabelSet extends Serializable {

    List<Item> getItems();
}
