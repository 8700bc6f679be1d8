package com.misalia.app.model.data.ledger;

/**
 * A participant that contributes to a ledger.
 */
public interface Contributor extends java.io.Serializable {
}
