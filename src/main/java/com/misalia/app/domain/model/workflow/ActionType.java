package com.misalia.app.domain.model.workflow;

/**
 * The kind of an action as the contributor's action history table shows it.
 */
public interface ActionType {
}
