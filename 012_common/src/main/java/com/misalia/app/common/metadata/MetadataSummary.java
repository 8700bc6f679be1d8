package com.misalia.app.common.metadata;

/**
 * What identifies a version of an application's metadata, so that a cached copy can be told
 * apart from a newer one: {@link MetadataInfo} is one.
 */
public interface MetadataSummary {
}
