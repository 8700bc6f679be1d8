package com.misalia.app.common.master;

import com.misalia.basis.util.logging.LocalizedName;

/**
 * The messages of this package.
 */
final class ResourceHolder {

	static final LocalizedName logger = new LocalizedName(ResourceHolder.class);

	private ResourceHolder() {
	}
}
