package com.misalia.app.common.metadata;

/**
 * What a client keeps of the metadata it holds besides the sections: the versions of the
 * sections it was read at (a VersionTable), to compare with a newer read.
 */
public interface MetadataInfo extends com.misalia.app.domain.model.core.ApplicationPackage, MetadataSummary,
		com.misalia.app.remote.api.model.ApplicationInfo,
		com.misalia.app.common.state.ViewSettings {
}
