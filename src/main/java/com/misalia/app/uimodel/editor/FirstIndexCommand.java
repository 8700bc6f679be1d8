/*
 * Command that moves the owner's selector to index 0, updates the owner's text, then fires a
 * change.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.AbstractCommand;

class FirstIndexCommand extends AbstractCommand
{
	final PagedEditorUiModel owner;


	FirstIndexCommand( PagedEditorUiModel owner )
	{
		super();
		this.owner = owner;
	}


	public void execute()
	{
		owner.selector.setIndex( 0 );
		owner.updateText();

		owner.fireChanged();
	}
}
