/*
 * Configures the Guice injector for the scripting language on top of Xtext's default runtime
 * module. configure first fills the global EMF registries for the binary grammar format and the
 * two model packages. It then lets the superclass collect the bind, provide and configure methods
 * below, and finally asks for the module itself to be injected. That injection runs
 * registerFileExtension once the injector exists, which maps the fsl extension to the injector's
 * resource factory and service provider in the global registries.
 */
package com.misalia.scripting.language;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.name.Names;
import com.misalia.scripting.language.generator.ScriptingLanguageGenerator;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;
import com.misalia.scripting.language.parser.antlr.AntlrTokenFileProvider;
import com.misalia.scripting.language.parser.antlr.ScriptingLanguageParser;
import com.misalia.scripting.language.parser.antlr.lexer.InternalScriptingLanguageLexer;
import com.misalia.scripting.language.scoping.ScopeProvider;
import com.misalia.scripting.language.services.ScriptingLanguageGrammarAccess;
import com.misalia.scripting.language.validation.ScriptingLanguageValidator;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.Constants;
import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.XtextPackage;
import org.eclipse.xtext.generator.IGenerator2;
import org.eclipse.xtext.parser.IParser;
import org.eclipse.xtext.parser.ITokenToStringConverter;
import org.eclipse.xtext.parser.antlr.AntlrTokenDefProvider;
import org.eclipse.xtext.parser.antlr.AntlrTokenToStringConverter;
import org.eclipse.xtext.parser.antlr.IAntlrTokenFileProvider;
import org.eclipse.xtext.parser.antlr.ITokenDefProvider;
import org.eclipse.xtext.parser.antlr.Lexer;
import org.eclipse.xtext.parser.antlr.LexerBindings;
import org.eclipse.xtext.parser.antlr.LexerProvider;
import org.eclipse.xtext.resource.IResourceFactory;
import org.eclipse.xtext.resource.IResourceServiceProvider;
import org.eclipse.xtext.resource.impl.BinaryGrammarResourceFactoryImpl;
import org.eclipse.xtext.scoping.IScopeProvider;
import org.eclipse.xtext.scoping.impl.AbstractDeclarativeScopeProvider;
import org.eclipse.xtext.scoping.impl.ImportedNamespaceAwareLocalScopeProvider;
import org.eclipse.xtext.serializer.ISerializer;
import org.eclipse.xtext.serializer.impl.Serializer;
import org.eclipse.xtext.service.DefaultRuntimeModule;
import org.eclipse.xtext.service.SingletonBinding;

/**
 * The scripting language's runtime module. It binds the language's grammar access, the parser
 * that the build generates from ScriptingLanguage.xtext, scoping, validation and the generator,
 * and registers the resource factory for script files, so that a resource set of the injector
 * loads a script from a URI ending in .fsl.
 */
public class ScriptLanguageModule extends DefaultRuntimeModule {

	public static final String LANGUAGE_NAME = "com.misalia.scripting.language.ScriptingLanguage";

	/**
	 * Written without a leading dot; it is the only extension bound as the language's file
	 * extensions and the key in both global extension registries.
	 */
	public static final String FILE_EXTENSION = "fsl";

	@Override
	public void configure(Binder binder) {
		// The grammar's binary form and the model it imports are found through the EMF registries.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("xtextbin", new BinaryGrammarResourceFactoryImpl());
		// putIfAbsent keeps a package already registered for the same namespace URI, so running
		// configure for a second injector does not replace it.
		EPackage.Registry.INSTANCE.putIfAbsent(XtextPackage.eNS_URI, XtextPackage.eINSTANCE);
		EPackage.Registry.INSTANCE.putIfAbsent(ScriptingLanguagePackage.PACKAGE_NS_URI, ScriptingLanguagePackage.PACKAGE_INSTANCE);
		super.configure(binder);
		// Without this request registerFileExtension would never run, and resource sets would not
		// know the fsl extension.
		binder.requestInjection(this);
	}

	/**
	 * Runs when the injector is created: script files get the language's resource factory and
	 * services.
	 */
	@Inject
	void registerFileExtension(IResourceFactory resourceFactory, IResourceServiceProvider serviceProvider) {
		// put, unlike the putIfAbsent calls in configure, replaces an earlier entry, so when
		// several injectors are created the last one's factory and service provider serve fsl
		// files.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(FILE_EXTENSION, resourceFactory);
		IResourceServiceProvider.Registry.INSTANCE.getExtensionToFactoryMap().put(FILE_EXTENSION, serviceProvider);
	}

	/**
	 * Called by the superclass because the name starts with configure; the same prefix rule picks
	 * up the bind and provide methods.
	 */
	public void configureLanguageName(Binder binder) {
		binder.bind(String.class).annotatedWith(Names.named(Constants.LANGUAGE_NAME)).toInstance(LANGUAGE_NAME);
	}

	public void configureFileExtensions(Binder binder) {
		binder.bind(String.class).annotatedWith(Names.named(Constants.FILE_EXTENSIONS)).toInstance(FILE_EXTENSION);
	}

	public ClassLoader bindClassLoaderToInstance() {
		return getClass().getClassLoader();
	}

	public Class<? extends IGrammarAccess> bindIGrammarAccess() {
		return ScriptingLanguageGrammarAccess.class;
	}

	public Class<? extends IParser> bindIParser() {
		return ScriptingLanguageParser.class;
	}

	public Class<? extends ITokenToStringConverter> bindITokenToStringConverter() {
		return AntlrTokenToStringConverter.class;
	}

	public Class<? extends IAntlrTokenFileProvider> bindIAntlrTokenFileProvider() {
		return AntlrTokenFileProvider.class;
	}

	public Class<? extends Lexer> bindLexer() {
		return InternalScriptingLanguageLexer.class;
	}

	public Class<? extends ITokenDefProvider> bindITokenDefProvider() {
		return AntlrTokenDefProvider.class;
	}

	/**
	 * LexerProvider.create gives a provider that builds a new lexer on each get, so no lexer state
	 * is shared between parses.
	 */
	public Provider<? extends InternalScriptingLanguageLexer> provideInternalScriptingLanguageLexer() {
		return LexerProvider.create(InternalScriptingLanguageLexer.class);
	}

	/**
	 * Binds the same lexer class under the runtime name, so a lookup by that name and the plain
	 * Lexer binding give the same kind of lexer.
	 */
	public void configureRuntimeLexer(Binder binder) {
		binder.bind(Lexer.class).annotatedWith(Names.named(LexerBindings.RUNTIME)).to(InternalScriptingLanguageLexer.class);
	}

	/**
	 * The serializer that works from the grammar (the default one of the runtime module needs a
	 * generated parse tree constructor).
	 */
	public Class<? extends ISerializer> bindISerializer() {
		return Serializer.class;
	}

	public Class<? extends IScopeProvider> bindIScopeProvider() {
		return ScopeProvider.class;
	}

	public void configureIScopeProviderDelegate(Binder binder) {
		// A scope provider derived from AbstractDeclarativeScopeProvider hands references it has
		// no rule for to this named delegate, which resolves names through imports and local
		// namespaces.
		binder.bind(IScopeProvider.class).annotatedWith(Names.named(AbstractDeclarativeScopeProvider.NAMED_DELEGATE)).to(ImportedNamespaceAwareLocalScopeProvider.class);
	}

	/**
	 * Eager, so the validator is created when the injector is built rather than on first lookup.
	 */
	@SingletonBinding(eager = true)
	public Class<? extends ScriptingLanguageValidator> bindScriptingLanguageValidator() {
		return ScriptingLanguageValidator.class;
	}

	public Class<? extends IGenerator2> bindIGenerator2() {
		return ScriptingLanguageGenerator.class;
	}
}
