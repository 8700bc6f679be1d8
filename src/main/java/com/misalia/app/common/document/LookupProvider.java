/*
 * Lookup hook whose default returns null for any label; implementers override lookup.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.fieldspec.Transaction;
import com.misalia.basis.label.Label;

interface LookupProvider {
    default Transaction lookup(Label input) {
        return null;
    }
}
