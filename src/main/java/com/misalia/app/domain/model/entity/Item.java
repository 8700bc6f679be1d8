package com.misalia.app.domain.model.entity;

import com.misalia.basis.label.Labeled;

/**
 * An item of a list that the editor selects by its label.
 */
public interface Item extends Labeled {
}
