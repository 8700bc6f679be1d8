package com.misalia.app.data.model.process;

import java.io.Serializable;

/**
 * What the contributor's panel does with the selected process.
 */
public interface ProcessFunction extends Serializable {
}
