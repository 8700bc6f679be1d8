package com.misalia.app.swing.browser;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.toolbar.ToolbarModel;
import com.misalia.framework.ui.toolbar.ToolbarProvider;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;

import org.eclipse.core.runtime.Assert;

/**
 * <p>Superclass for configurable toolbar buttons.
 */
@SuppressWarnings("serial")
public abstract class ToolbarItem implements ToolbarProvider {
	/**
	 * All fields stay null until createComponent runs, so getCommand returns null before then.
	 */
	protected JFrame frame;
	protected MenuHost model;
	protected JButton button;
	protected Command command;

	/**
	 * Configure the button item with the frame and content 
	 * references.
	 * 
	 * @param frame The parent window reference.
	 * @param model The action model.
	 */
	public Component createComponent(final JFrame frame, final MenuHost model) {
		// Precondition: the host must be a ToolbarModel so that buildCommand can register the
		// command with it.
		Assert.isTrue(model instanceof ToolbarModel, "The model must be an instance of IToolbarModel.");
		// frame and model are assigned before buildCommand because createCommand implementations
		// read frame.
		this.frame = frame;
		this.model = model;
		command = buildCommand();
		button = new JButton(getIcon());
		// Not focusable, so clicking it leaves keyboard focus where it was.
		button.setFocusable(false);
		ComponentBinder.bind(model, button, command);
		return button;
	}
	
	/**
	 * @return Button icon.
	 */
	protected abstract Icon getIcon();

	/**
	 * Retrieve the command associated with the button.
	 * 
	 * @return The command object.
	 */
	public Command getCommand() {
		return command;
	}

	private Command buildCommand() {
		Command result = createCommand();
		if (model instanceof ToolbarModel) {
			((ToolbarModel) model).addCommand(result);
		}
		
		return result;
	}
	
	/**
	 * Callback to obtain a fresh command object for the
	 * toolbar button.
	 * 
	 * @return The command object for the toolbar button.
	 */
	protected abstract Command createCommand();
}
