package com.misalia.app.api.model.submission;

import com.misalia.app.api.model.definition.PackageKey;

/**
 * The id of a submission package. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface PackageId extends PackageKey {
}
