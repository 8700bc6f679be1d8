/*
 * Holds the form builder, application model and option that are passed to panel builders.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.StateHolder;

/**
 * Required dependencies.
 */
public class PanelDependencies
{
	public final FormBuilder context;
	public final ApplicationModel model;
	public final StateHolder option;

	/** The same title gadget and state, as the panels read them. */
	public final com.misalia.app.common.mlgadgets.DialogTitle gadgets;
	public final StateHolder state;

	public PanelDependencies(FormBuilder context, ApplicationModel model,
			StateHolder option)
	{
		this.context = context;
		this.model = model;
		this.option = option;
		// The same object as context, so FormBuilder must be assignable to DialogTitle; state is
		// likewise the same object as option.
		this.gadgets = context;
		this.state = option;
	}
}
