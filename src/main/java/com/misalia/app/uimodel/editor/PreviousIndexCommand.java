/*
 * Command that moves the owner's selector to selection.index minus the selector's current index,
 * clamped at zero: 5 and 2 give 3, 5 and 7 give 0; then text updates and a change fires.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.AbstractCommand;

class PreviousIndexCommand extends AbstractCommand
{
	final PagedEditorUiModel owner;


	PreviousIndexCommand( PagedEditorUiModel owner )
	{
		super();
		this.owner = owner;
	}

	@Override
	public boolean isEnabled()
	{
		return super.isEnabled();
	}

	public void execute()
	{
		owner.selector.setIndex( Math.max( 0, owner.selector.getSelection().index - owner.selector.getIndex() ) );
		owner.updateText();

		owner.fireChanged();
	}
}
