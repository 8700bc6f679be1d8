package com.misalia.app.model.entity.ledger;

/**
 * An application as the contributor's ledgers and print commands take it: the application open in
 * a model (see {@link com.misalia.app.model.design.access.RecordRepository}).
 */
public interface Application extends java.io.Serializable {
}
