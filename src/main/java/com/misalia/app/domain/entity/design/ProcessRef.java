package com.misalia.app.domain.entity.design;

import java.io.Serializable;

/**
 * A process that a process definition may name, as its selection lists offer them.
 */
public interface ProcessRef extends Serializable {
}
