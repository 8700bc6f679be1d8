package com.misalia.scripting.persistence;

import com.google.inject.Injector;
import com.misalia.scripting.language.ScriptLanguageModule;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.resource.IResourceFactory;
import org.eclipse.xtext.resource.IResourceServiceProvider;

/**
 * Registers the scripting language with EMF's global registries, so that scripts are read and
 * stored as EMF resources outside the injector too: the language's package, and the resource
 * factory and services for script files, taken from an injector that holds the language module.
 */
public class EmfRegistrar {

	private final Injector injector;

	public EmfRegistrar(Injector injector) {
		this.injector = injector;
	}

	/**
	 * @return the injector the registries now point into
	 */
	public Injector createInjectorAndDoEMFRegistration() {
		EPackage.Registry.INSTANCE.putIfAbsent(ScriptingLanguagePackage.PACKAGE_NS_URI, ScriptingLanguagePackage.PACKAGE_INSTANCE);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
				.put(ScriptLanguageModule.FILE_EXTENSION, injector.getInstance(IResourceFactory.class));
		IResourceServiceProvider.Registry.INSTANCE.getExtensionToFactoryMap()
				.put(ScriptLanguageModule.FILE_EXTENSION, injector.getInstance(IResourceServiceProvider.class));
		return injector;
	}
}
