package com.misalia.app.common.ui;

/**
 * The display settings that a document table panel hands to its commands.
 */
public interface ViewSettings extends com.misalia.app.common.state.ViewSettings {
}
