package com.misalia.basis.model.data;

import java.io.Serializable;

/**
 * What a history belongs to, as a history view shows it: the owner whose actions it lists.
 */
public interface HistoryModel extends Serializable, com.misalia.basis.core.data.Summary {
}
