/*
 * Toolbar item whose command prints the form: createCommand wraps a PrintCommand that has no key
 * strokes in an ActionBinding on the frame.
 */
package com.misalia.app.swing.browser;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinding;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.Command;

import java.util.List;

import javax.inject.Inject;
import javax.swing.Icon;

/**
 * Toolbar button to print the current document.
 */
@SuppressWarnings("serial")

public class PrintButton extends ToolbarItem {
	private static final String commandId = "form.print";
	private final CaptionBundle gadgetContext;
	
	/**
	 * Static, so the SVG is read once and scaled to 16 by 16 for all instances.
	 */
	private static final Icon printIcon = new FlatSVGIcon(PrintButton.class.getClassLoader().getResource("icons/print.svg"))
		.derive(16, 16);
	
	
	@Inject
	public PrintButton(final @BrowserBinding CaptionBundle gadgetContext) {
		this.gadgetContext = gadgetContext;
	}
	
	@Override
	protected Icon getIcon() {
		return printIcon;
	}
	
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected Command createCommand() {
		// frame is the one that ToolbarItem.createComponent stores just before it calls
		// buildCommand, so it is already set when the call comes through that path.
		return new ActionBinding(frame, new PrintCommand(this, commandId, List.of(), gadgetContext, 
			"button.print"));
	}
}
