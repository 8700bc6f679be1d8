package com.misalia.app.common.document;

import com.misalia.basis.data.types.Reference;

/**
 * What a document spec's parameter takes its values from, as the Contributor's parameter list
 * shows and changes it: a reference to a dimension.
 */
public interface ParameterTarget {

    Reference getReference();

    void setReference(Reference reference);
}
