package com.misalia.app.domain.model.contrib;

import com.misalia.app.data.model.process.ProcessEntry;

import java.io.Serializable;

/**
 * A process row of the contributor's lists that the user may choose.
 */
public interface SelectableEntry extends ProcessEntry, Serializable {
}
