package com.misalia.app.common.nav;

import java.util.List;

/**
 * The nodes that a navigator item shows under it (the dimensions, ledgers, scripts of the
 * application).
 */
public interface NodeFilter {

	List<?> getNodes();
}
