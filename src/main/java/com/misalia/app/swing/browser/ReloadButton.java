/*
 * Toolbar item that reloads the form through a ReloadCommand bound to F5 alone and to Ctrl+R.
 * Unlike PrintButton, it returns the command without wrapping it in an ActionBinding.
 */
package com.misalia.app.swing.browser;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.Command;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.inject.Inject;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Toolbar button to reload a document.
 */
@SuppressWarnings("serial")

public class ReloadButton extends ToolbarItem {
	private static final String commandId = "form.reload";
	private final CaptionBundle gadgetContext;
	/**
	 * Static, so the SVG is read once and scaled to 16 by 16 for all instances.
	 */
	private static final Icon reloadIcon = new FlatSVGIcon(ReloadButton.class.getClassLoader().getResource("icons/reload.svg"))
		.derive(16, 16);
	
	@Inject
	public ReloadButton(final @BrowserBinding CaptionBundle gadgetContext) {
		this.gadgetContext = gadgetContext;
	}
	
	@Override
	protected Icon getIcon() {
		return reloadIcon;
	}
	
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected Command createCommand() {
		// The button itself is passed as owner, so the command can read the frame that
		// createComponent set before it built the command.
		return new ReloadCommand(this, commandId, 
			List.of(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), 
				KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK)),
			gadgetContext, "button.reload");
	}
}
