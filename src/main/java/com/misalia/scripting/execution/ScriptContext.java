/*
 * A BaseContext that also carries the Guice Injector it was built with, handed back by
 * getInjector.
 */
package com.misalia.scripting.execution;

import com.google.inject.Injector;
import com.misalia.scripting.language.BaseContext;

public class ScriptContext extends BaseContext {
	
	public ScriptContext(Injector injector) {
		this.injector = injector;
	}

	public Injector getInjector() {
		return injector;
	}

	private Injector injector;
}
