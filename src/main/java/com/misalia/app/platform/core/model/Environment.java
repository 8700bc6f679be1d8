package com.misalia.app.platform.core.model;

/**
 * The script that a report calculation resolves its variables for.
 */
public interface Environment extends ScriptDefinition
{
	/**
	 * The number that identifies the script in the result of its calculation.
	 */
	int getCode();
}
