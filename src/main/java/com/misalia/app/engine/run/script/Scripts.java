package com.misalia.app.engine.run.script;

import com.misalia.basis.label.Label;

/**
 * The scripts of one project.
 */
public interface Scripts
{
	//	HOOKS

	/**
	 * @return the script with the label, or null when the project has none.
	 */
	Script find(Label pLabel);
}
