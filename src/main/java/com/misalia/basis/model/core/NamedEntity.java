package com.misalia.basis.model.core;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * An entity known by its label and its localized name.
 */
public interface NamedEntity extends Labeled {

    @Override
    Label label();

    LocalizedString getName();
}
