/*
 * A Block model object adds no features to ElementImpl; it differs only by reporting BLOCK_CLASS
 * as its EMF class.
 */
package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.Block;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Block</b></em>'.
 */
public class BlockImpl extends ElementImpl implements Block {

	protected BlockImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguageLiterals.BLOCK_CLASS;
	}
} // BlockImpl
