package com.misalia.app.document.model;

/**
 * Listener for individual session changes
 */
public interface SessionListener {
    /**
     * The changed session itself is passed, so no separate lookup is needed.
     */
    void onSessionChanged(
    		EditorSession aSession);
}
