package com.misalia.scripting.language.model;

/**
 * A representation of the model object '<em><b>Block</b></em>'.
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getBlock()
 */
public interface Block extends Element {} // Block
