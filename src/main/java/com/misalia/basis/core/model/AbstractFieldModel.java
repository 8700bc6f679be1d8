package com.misalia.basis.core.model;

/**
 * A base for label and name models; subclasses give the edited object's label and name.
 */
public abstract class AbstractFieldModel implements FieldModel {

    protected AbstractFieldModel() {
    }
}
