package com.misalia.app.data.model.core;

import java.io.Serializable;

/**
 * What the editor keeps of one of its windows.
 */
public interface WindowInfo extends Serializable {
}
