package com.misalia.app.ledger.model;

/**
 * Settings of a session.
 */
public interface SessionSettings {
}
