/*
 * Xtext code generator hook for parsed script resources. Its doGenerate method writes nothing, so
 * a build produces no generated files.
 */
package com.misalia.scripting.language.generator;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.generator.AbstractGenerator;
import org.eclipse.xtext.generator.IFileSystemAccess2;
import org.eclipse.xtext.generator.IGeneratorContext;

/**
 * Code generator for script resources; it produces no output.
 */
public class ScriptingLanguageGenerator extends AbstractGenerator {

  /**
   * The empty body means generation always succeeds and leaves the file system access untouched.
   */
  @Override
  public void doGenerate(Resource resource, IFileSystemAccess2 fsa, IGeneratorContext context) {
  }
}
