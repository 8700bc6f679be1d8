package com.misalia.app.command.server.session;

import com.misalia.app.admin.task.RetrieveSystemSettingsTask;
import com.misalia.app.domain.core.cache.SystemSettings;

/**
 * The request that a client sends right after signing in: the settings of the server's system
 * that its session works under.
 */
public class LoadSessionCommand extends RetrieveSystemSettingsTask {

  /** The system settings, as the server holds them. */
  public SystemSettings getResult() {
    return getSettings();
  }
}
