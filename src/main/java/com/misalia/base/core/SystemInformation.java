package com.misalia.base.core;

import com.misalia.app.common.framework.Configuration;

/**
 * What the system menu's actions hand their dialogs to show progress and messages through: the
 * client's configuration.
 */
public interface SystemInformation extends Configuration {
}
