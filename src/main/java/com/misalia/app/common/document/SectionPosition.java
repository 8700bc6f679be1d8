package com.misalia.app.common.document;

/**
 * Where a dimension is placed in a simple document spec, as the Contributor's dimension table
 * chooses it ({@link ParameterSection} is one).
 */
public interface SectionPosition extends BindingType {

    /** Every position, in order. */
    static SectionPosition[] values() {
        return ParameterSection.values();
    }
}
