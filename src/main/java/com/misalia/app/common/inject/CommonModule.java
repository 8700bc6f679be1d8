package com.misalia.app.common.inject;

import com.google.inject.AbstractModule;
import com.misalia.framework.ui.binding.ActionRegistry;
import com.misalia.framework.ui.caption.CaptionBundles;

/**
 * Binds the shared client layer that the client programs' modules install: the caption bundles
 * that are not injected read the application's locale context, and the menus share the one
 * registry of commands' key strokes.
 */
public class CommonModule extends AbstractModule {

	@Override
	protected void configure() {
		requestStaticInjection(CaptionBundles.class);
		bind(ActionRegistry.class).toInstance(ActionRegistry.getInstance());
	}
}
