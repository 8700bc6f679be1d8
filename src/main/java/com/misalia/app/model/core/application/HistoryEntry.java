package com.misalia.app.model.core.application;

import java.io.Serializable;

/**
 * One action in the history of a process's packages: what was done, by whom and when
 * ({@link com.misalia.app.api.model.submission.TrayHistoryEntry}).
 */
public interface HistoryEntry extends Serializable {
}
