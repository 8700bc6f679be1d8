package com.misalia.app.common.record;

import java.io.Serializable;

/**
 * What the server tells of a document besides its handle (its form, its state), as the comparison
 * shows and saves it.
 */
public interface DocumentDetails extends Serializable {
}
