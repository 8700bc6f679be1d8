package com.misalia.basis.server;

/**
 * What of an application a command locks while it runs, so that commands on different parts of
 * one application need not wait for each other.
 */
public enum LockType {
    DEFINITIONS, TRANSLATION_TABLES, WORKSPACES, PROCESS_ACTION
}
