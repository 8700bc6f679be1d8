package com.misalia.app.domain.model.record;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * A label that a record can be given: its id, label and name.
 */
public interface Item extends Serializable {

    Serializable getId();

    Label getLabel();

    LocalizedString getName();
}
