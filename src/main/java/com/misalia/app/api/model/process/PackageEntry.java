package com.misalia.app.api.model.process;

import com.misalia.basis.label.Labeled;

/**
 * A package of a process definition, as the process definition lists its candidates.
 */
public interface PackageEntry extends Labeled {
}
