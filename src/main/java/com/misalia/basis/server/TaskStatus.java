package com.misalia.basis.server;

import java.io.Serializable;

/**
 * What a running task reports of where it stands, as {@link StatusTask#nextStatus()} gives it.
 */
public interface TaskStatus extends Serializable {
}
