/*
 * Element factory that LabelConstraint hands to its pattern list; create returns the same kind of
 * new empty Pattern2 as newPattern.
 */
package com.misalia.app.common.constraint;

import com.misalia.basis.util.collection.ElementFactory;

import java.io.Serializable;

class LabelConstraintFactory implements ElementFactory<Pattern2>, Serializable {

    public Pattern2 newPattern() {
        return new Pattern2();
    }

    public Object create() {
        return this.newPattern();
    }
}
