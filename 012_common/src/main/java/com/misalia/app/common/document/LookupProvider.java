package com.misalia.app.common.document;

import com.misalia.app.common.model.LookupValue;
import com.misalia.basis.label.Label;

interface LookupProvider {
    /**
     * Returns null unless overridden, so no input has a value.
     */
    default LookupValue lookup(Label input) {
        return null;
    }
}
