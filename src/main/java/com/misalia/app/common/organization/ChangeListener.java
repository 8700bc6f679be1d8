package com.misalia.app.common.organization;

/**
 * Told when a process status changes.
 */
public interface ChangeListener extends java.util.EventListener {
}
