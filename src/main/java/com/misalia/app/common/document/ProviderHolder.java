/*
 * Holds an injected DocumentFactory provider in a static field; getFactory asks it for an instance
 * on each call.
 */
package com.misalia.app.common.document;

import javax.inject.Inject;
import javax.inject.Provider;

public class ProviderHolder {
	
	@Deprecated
	public static DocumentFactory getFactory() { return factory.get(); }
	
	@Inject
	static Provider<DocumentFactory> factory;
	
}
