package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.uimodel.formgadgets.FormContext;
import com.misalia.app.uimodel.formgadgets.FormGadgets;
import com.misalia.client.command.CommandBus;
import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.view.context.ExecutionContext;

import javax.swing.JFrame;

/**
 * Each run builds a fresh FormGadgets model and a new dialog, so no selection carries over between
 * runs.
 */
public final class FormSelectAction extends AbstractCommand
{
	private final JFrame frame;
	private final PropertyOwner controller;
	private final CommandBus store;
	private final FormContext model;
	private final BundleLoader bundles;
	private final ViewContext resolver;
	
	public FormSelectAction(
			
			final JFrame frame,
			final PropertyOwner controller,
			final CommandBus rmi,
			final FormContext model,
			final BundleLoader loader,
			final ViewContext resolver)
	{
		this.frame = frame;
		this.controller = controller;
		this.store = rmi;
		this.model = model;
		this.bundles = loader;
		this.resolver = resolver;
	}
	
	/**
	 * As the notice dialog opens a notice's form: its resources are the program's caption loader (the
	 * one kind of LocaleResources there is) and its context the program's view context.
	 */
	public FormSelectAction(
			final JFrame frame,
			final PropertyOwner controller,
			final CommandBus rmi,
			final FormContext model,
			final LocaleResources resources,
			final ExecutionContext resolver)
	{
		this(frame, controller, rmi, model, (BundleLoader) resources, (ViewContext) resolver);
	}
	
	@Override
	public void execute()
	{
		final FormGadgets formModel =
				new FormGadgets(
						store,
						model.getModule(),
						model.getWindow());
		
		formModel.loadData();
		
		final FormSelectDialog dialog =
				new FormSelectDialog(frame, formModel, bundles, resolver);
		
		// The check below relies on this call returning only after the dialog has closed.
		dialog.setVisible(true);
		// Frees the window on every path; the flag and the choice stay readable.
		dialog.dispose();
		
		// the flag stays set when the dialog was closed without choosing a form
		if(dialog.isShown())
			return;
		
		// The reload task is handed over so the chosen selection can be saved later.
		final ButtonAction action =
				model.openPanel(
						
						dialog.getSource(),
						new ReloadFormTask(formModel));
		
		// A null action means there is nothing to open for this selection.
		if(action == null)
			return;
		
		action.execute();
	}
	
	@Override
	public boolean isEnabled()
	{
		// Busy state wins over selectability: the controller's disabled flag, which a task sets (its
		// isBusy may be the form context's own rule, as the edition model's is).
		if(controller.isDisabled())
			return false;
		
		return model.isBusy();
	}
}
