package com.misalia.app.domain.admin.state;

/**
 * The state of the application that the Manager has open: LOCKED while a job runs on it.
 */
public enum DocumentFlag {
    LOCKED
}
