package com.misalia.app.domain.entity.application;

import java.io.Serializable;

/**
 * The second part of a process's title as the contributor's status list shows it (the process's
 * fiscal year, which the status query sends as a labeled value): the client only translates it.
 */
public interface ApplicationInfo extends Serializable {
}
