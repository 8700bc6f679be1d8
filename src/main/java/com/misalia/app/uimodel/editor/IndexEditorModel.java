package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.framework.ui.command.Command;

/** Implements {@link SettingsModel} for the index editor dialog. */
public final class IndexEditorModel extends SettingsModel
{
	/** Command called back to reset the index */
	private final Command resetCommand = new ResetAction( this );

	/** Command called back to move the index back */
	private final Command previousCommand = new PreviousAction( this );

	/** Command called back to go to end of list */
	private final Command endCommand = new EndAction( this );

	/** Command called back to go to last element */
	private final Command lastCommand = new LastAction( this );

	/** Source for the text */
	private final ValueSource<String> textSource = new IndexTextSource( this, this, false );

	/** Source for the element count */
	private final ValueSource<Integer> countSource = new CountValueSource( this );

	/** Source for the index */
	private final ValueSource<Integer> indexSource = new WindowHolder( this );

	/** Text */
	String text;

	/** Selection proxy */
	final RowSelection selection;

	/**
	 * Init with parent and selection proxy
	 * @param parent   parent
	 * @param selection selection proxy
	 */
	public IndexEditorModel( final SettingsModel parent, final RowSelection selection )
	{
		super( parent );

		this.selection = selection;

		parent.addChild( this );

		// Fills the text from the selection at once, so the text source never starts out holding
		// null.
		updateText();
	}

	public Command getResetCommand( )
	{
		return resetCommand;
	}

	public Command getLastCommand( )
	{
		return lastCommand;
	}

	public Command getEndCommand( )
	{
		return endCommand;
	}

	public Command getPreviousCommand( )
	{
		return previousCommand;
	}

	public ValueSource<String> getTextSource( )
	{
		return textSource;
	}

	public ValueSource<Integer> getCountSource( )
	{
		return countSource;
	}

	public ValueSource<Integer> getIndexSource( )
	{
		return indexSource;
	}

	/** Applies the entered text as the new index; invalid numbers are ignored */
	public void applyText( )
	{
		final int next;

		try
		{
			// The text is one-based and the index zero-based: an entry of "3" selects index 2.
			// Empty, null or non-numeric text throws NumberFormatException and is ignored.
			next = Integer.parseInt( text ) - 1;
		}
		catch( final NumberFormatException e )
		{
			return;
		}

		// Entering the current position again returns without setting the index or firing a
		// change.
		if( selection.getDisplayFormat( ).position == next )
		{
			return;
		}

		selection.setIndex( next );

		// The text is rebuilt from the selection's display position rather than kept as typed.
		updateText();

		fireChanged();
	}

	/** Transfers the index value to the text */
	final void updateText( )
	{
		// Display position 0 shows as "1".
		text = Integer.toString( selection.getDisplayFormat( ).position + 1 );
	}
}
