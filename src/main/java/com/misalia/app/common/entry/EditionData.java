package com.misalia.app.common.entry;

import java.io.Serializable;

/**
 * The key under which an edition stands in its application's edition tree, as the edition
 * information screen holds it beside the edition (the key is a
 * {@link com.misalia.app.common.localledger.EditionKey}).
 */
public interface EditionData extends Serializable {
}
