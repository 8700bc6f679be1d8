/*
 * Parses script text into its Script model through an Xtext resource in an injected resource set.
 * Syntax problems are reported as a ScriptParseException whose messages come from
 * DiagnosticMapper.
 */
package com.misalia.scripting.language.parser;

import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.validation.ScriptParseException;

import java.io.IOException;

import javax.inject.Inject;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.util.StringInputStream;

public class ScriptParser {
	
	private XtextResourceSet resourceSet;
	
	@Inject
	private DiagnosticMapper diagnosticMapper;

	@Inject
	public ScriptParser(XtextResourceSet resourceSet) {
		
		this.resourceSet = resourceSet;
		// Set once, so every later load through this set also resolves all lazy references.
		this.resourceSet.addLoadOption(XtextResource.OPTION_RESOLVE_ALL, Boolean.TRUE);
	}
	
	public Script parse(String script) {
		// A fresh resource on every call in the shared set, so the last call's resource leaves it
		// first; the .fsl extension selects the registered resource factory.
		resourceSet.getResources().clear();
		Resource r = resourceSet.createResource(URI.createURI("dummy:/inmemory.fsl"));
		try {

			r.load(new StringInputStream(script), resourceSet.getLoadOptions());
		} catch (IOException e) {
			// The source is an in-memory string, so an IOException here is wrapped unchecked
			// rather than declared.
			throw new IllegalStateException(e);
		}
		
		// Any single error rejects the script; EMF keeps warnings in a separate list, so they do
		// not.
		if(r.getErrors().isEmpty() == false) {
			throw new ScriptParseException(diagnosticMapper.mapDiagnostics(r.getErrors()));
		} else {
			EList<EObject> content = r.getContents();
			if (content.isEmpty()) {
				// Input that loads without errors but yields no root object returns null rather
				// than a Script.
				return null;
			} else {
				return (Script) content.get(0);
			}
		}
	}
}
