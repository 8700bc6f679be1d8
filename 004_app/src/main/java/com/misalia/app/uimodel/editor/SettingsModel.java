package com.misalia.app.uimodel.editor;

import com.misalia.app.common.framework.Configuration;

/**
 * The settings that a contributor's workspace model hands to its form gadgets and its save and
 * submit actions: the listener that a request of the form reports its start, messages and end to
 * (the form model's secondary format). The contributor's session passes none.
 */
public interface SettingsModel extends Configuration {
}
