package com.misalia.app.common.view;

/**
 * The state in which an editor shows its content, as a read-only view of the editor reports it
 * beside whether the editor is active.
 */
public interface ViewState {
}
