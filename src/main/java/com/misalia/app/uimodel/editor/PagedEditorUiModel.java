package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * Navigation model for a RowSelector: first, previous and last commands, plus an editable 1-based
 * position text.
 */
public final class PagedEditorUiModel extends PropertyOwner
{
	private final ButtonAction firstCommand =
		new FirstIndexCommand( this );

	private final ButtonAction previousCommand =
		new PreviousIndexCommand( this );

	private final ButtonAction lastCommand =
		new LastIndexCommand( this );

	private final ButtonAction refreshCommand =
		new RefreshTask( this );

	private final ObservableValue<String> textValue =
		new TextValue( this, this, false );

	private final ObservableValue<Integer> countValue =
		new CountValue( this );

	private final ObservableValue<Integer> indexValue =
		new IndexValue( this );

	final RowSelector selector;
	/**
	 * The selector as the pager of the rows: the count and index read its page.
	 */
	final RowSelector pager;
	/**
	 * 1-based position text: selection index 0 shows "1".
	 */
	String text;


	public PagedEditorUiModel( PropertyOwner parent, RowSelector selector )
	{
		super( parent );

		this.selector = selector;
		this.pager = selector;
		parent.add( this );
		updateText();
	}


	public ButtonAction getFirstCommand()
	{
		return firstCommand;
	}


	public ButtonAction getRefreshCommand()
	{
		return refreshCommand;
	}


	public ButtonAction getLastCommand()
	{
		return lastCommand;
	}


	public ButtonAction getPreviousCommand()
	{
		return previousCommand;
	}


	public ObservableValue<String> getTextValue()
	{
		return textValue;
	}


	public ObservableValue<Integer> getCountValue()
	{
		return countValue;
	}


	public ObservableValue<Integer> getIndexValue()
	{
		return indexValue;
	}


	public void applyText()
	{
		int newIndex = 0;
		try
		{
			// Text is 1-based, so "3" selects index 2. Non-numeric text leaves both the selection
			// and the text unchanged.
			newIndex = Integer.parseInt( text ) - 1;
		}
		catch ( NumberFormatException e )
		{
			return;
		}

		if ( selector.getSelection().index == newIndex )
			return;

		selector.setIndex( newIndex );
		updateText();

		fireChanged();
	}


	/**
	 * True when the position text names another row of the pager's rows, so that applyText would move
	 * the selection.
	 */
	public boolean canCommit()
	{
		try
		{
			int newIndex = Integer.parseInt( text ) - 1;
			return newIndex != selector.getSelection().index && newIndex >= 0
				&& newIndex < pager.getPage().getCount();
		}
		catch ( NumberFormatException e )
		{
			return false;
		}
	}


	final void updateText()
	{
		text = Integer.toString( selector.getSelection().index + 1 );
	}
}
