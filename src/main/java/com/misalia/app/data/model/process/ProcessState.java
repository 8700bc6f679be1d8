package com.misalia.app.data.model.process;

import java.io.Serializable;

/**
 * The state of a process as the contributor's panel shows it.
 */
public interface ProcessState extends Serializable, com.misalia.app.core.entity.record.ContributorPick {
}
