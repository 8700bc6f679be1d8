/*
 * Generic interface: get returns a value, accept takes one and answers true or false.
 */
package com.misalia.app.uimodel.editor;

public interface SubmitAction<S>
{
	boolean accept(S value);


	S get();
}
