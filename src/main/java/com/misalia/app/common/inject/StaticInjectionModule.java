/*
 * A Guice module that requests static injection into ProviderHolder when the injector is created.
 */
package com.misalia.app.common.inject;

import com.google.inject.AbstractModule;
import com.misalia.app.common.document.ProviderHolder;

public class StaticInjectionModule extends AbstractModule {
	@Override
	protected void configure() {
		requestStaticInjection(ProviderHolder.class);
	}
}
