package com.misalia.basis.server;

/**
 * The access a user needs to run a job: PARTICIPANT for any participant of the application,
 * ADMINISTRATOR for its administrators only.
 */
public enum AccessLevel {
    PARTICIPANT, ADMINISTRATOR
}
