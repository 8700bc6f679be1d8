/*
 * Command that moves the owner's selector to the last index its selection reports, then updates
 * text and fires a change, like the first-index command.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.AbstractCommand;

class LastIndexCommand extends AbstractCommand
{
	final PagedEditorUiModel owner;


	LastIndexCommand( PagedEditorUiModel owner )
	{
		super();
		this.owner = owner;
	}


	public void execute()
	{
		owner.selector.setIndex( owner.selector.getSelection().getLastIndex() );
		owner.updateText();

		owner.fireChanged();
	}
}
