/*
 * Guice module for the scripting side. It wires script jobs to ScriptTask through an assisted
 * factory and pulls in the script language bindings. It also provides singleton message providers
 * for three key classes, plus the Server built on the port given at construction.
 */
package com.misalia.scripting.module;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.Provides;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.misalia.app.core.script.ScriptJob;
import com.misalia.app.core.script.ScriptJobFactory;
import com.misalia.basis.message.MessageProvider;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.resources.loader.ResourceLoader;
import com.misalia.basis.resources.provider.MessageProviders;
import com.misalia.basis.server.Server;
import com.misalia.scripting.execution.ScriptTask;
import com.misalia.scripting.language.ScriptLanguageModule;
import com.misalia.scripting.language.binding.ExecutionBinding;
import com.misalia.scripting.language.binding.ExecutionLogCodes;
import com.misalia.scripting.language.binding.InjectionQualifier;
import com.misalia.scripting.language.error.ErrorCodes;
import com.misalia.scripting.language.error.Localized;
import com.misalia.scripting.language.parser.DiagnosticFormat;
import com.misalia.scripting.language.parser.MessageKeys;

import javax.inject.Singleton;

public class ScriptingModule extends AbstractModule {

	private final int port;
	
	public ScriptingModule(int port) {
		this.port = port;
	}
	
	@Override
	protected void configure() {
		
		// ScriptJobFactory's methods return new ScriptTask instances whose injected constructor
		// arguments come from this injector.
		install(new FactoryModuleBuilder().implement(ScriptJob.class, ScriptTask.class).build(ScriptJobFactory.class));
		
		// install the script language module
		install(new ScriptLanguageModule());

		// ResultFactory, ScriptHandler and FormProcessor take two of the providers below as MessageSource.
		bind(MessageSource.class).annotatedWith(Localized.class).to(Key.get(MessageProvider.class, Localized.class));
		// Each MessageSource binding forwards to the MessageProvider with the same qualifier, so
		// both names resolve to one singleton.
		bind(MessageSource.class).annotatedWith(InjectionQualifier.class).to(Key.get(MessageProvider.class, InjectionQualifier.class));
	}
	
	@Provides
	@Singleton
	@DiagnosticFormat
	MessageProvider provideSyntaxMessages() {		
		// Qualified with DiagnosticFormat, which is what DiagnosticMapper's formatter field asks
		// for.
		return MessageProviders.create(MessageKeys.class, ResourceLoader.DEFAULT);
	}
	
	@Provides
	@Singleton
	@Localized
	MessageProvider provideLineMessages() {
		// Qualified with Localized; ScriptRunner's errorFormatter takes this one.
		return MessageProviders.create(ErrorCodes.class, ResourceLoader.DEFAULT);
	}

	@Provides
	@Singleton
	@InjectionQualifier
	MessageProvider provideRuntimeMessages() {
		return MessageProviders.create(ExecutionLogCodes.class, ResourceLoader.DEFAULT);
	}
	
	@Provides
	@Singleton
	@ExecutionBinding
	Server provideServer() {
		// A singleton, so every ScriptTask from this injector shares one Server on the module's
		// port.
		return new Server(port);
	}
}
