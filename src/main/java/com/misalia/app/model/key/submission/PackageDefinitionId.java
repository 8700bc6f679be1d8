package com.misalia.app.model.key.submission;

import com.misalia.app.api.model.submission.PackageId;

/**
 * The id of a submission package definition. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue). It is the package id under which trays and workspaces
 * name the package definition.
 */
public interface PackageDefinitionId extends PackageId {
}
