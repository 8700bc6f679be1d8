package com.misalia.app.platform.core.model;

import com.misalia.basis.label.Labeled;

/**
 * A stored script: its label and its source text.
 */
public interface ScriptDefinition extends Labeled
{
	CharSequence getScript();
}
