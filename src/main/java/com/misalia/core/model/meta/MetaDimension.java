package com.misalia.core.model.meta;

/**
 * An entry of a descriptor's choice list, as the application editors list it: a licence that an
 * application may be given.
 */
public interface MetaDimension {
}
