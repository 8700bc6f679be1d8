package com.misalia.app.common.fields;

import com.misalia.core.model.types.FieldKey;

import java.util.Collection;

/**
 * A group of the fields of a ledger's entries.
 */
public interface FieldGroup {

    Collection<FieldKey> getFields();
}
