package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.ModelOptions;
import com.misalia.app.uimodel.editor.ModelSource;
import com.misalia.app.common.binding.SettingsModel;

/** Base {@link SettingsModel} for editors. */
public abstract class AbstractEditorUiModel extends SettingsModel
{
	/** Init without parent */
	protected AbstractEditorUiModel( )
	{
	}

	/**
	 * Connects a parent
	 * 
	 * @param parent
	 *            parent
	 */
	protected AbstractEditorUiModel( final SettingsModel parent )
	{
		super( parent );
	}

	/**
	 * Connects a source
	 * 
	 * @param source
	 *            source
	 */
	protected AbstractEditorUiModel( final ModelSource source )
	{
		super( source );
	}

	/**
	 * Connects a parent and source
	 * 
	 * @param parent
	 *            parent
	 * @param source
	 *            source
	 */
	protected AbstractEditorUiModel( final SettingsModel parent, final ModelSource source )
	{
		// Passes null for the options, so both parent-and-source forms reach the same
		// three-argument constructor.
		super( parent, source, null );
	}

	/**
	 * Connects a parent and options
	 * 
	 * @param parent
	 *            parent
	 * @param options
	 *            options
	 */
	protected AbstractEditorUiModel( final SettingsModel parent, final ModelOptions options )
	{
		super( parent, options );
	}

	/**
	 * Connects a parent, options and source
	 * 
	 * @param parent
	 *            parent
	 * @param source
	 *            source
	 * @param options
	 *            options
	 */
	protected AbstractEditorUiModel( //
			final SettingsModel parent, //
			final ModelSource source, //
			final ModelOptions options )
	{
		super( parent, source, options );
	}

	/**
	 * Checks if the settings have changed
	 * 
	 * @return {@code true} if the settings have changed
	 */
	public boolean hasChanges( )
	{
		// Default reports no changes. Editors that track edits must override this.
		return false;
	}

	/** Updates the state of the object */
	public abstract void update( );

	/**
	 * Checks if the contents are valid
	 * 
	 * @return {@code true} if the contents are valid
	 */
	public boolean isValid( )
	{
		// Default treats the contents as always valid.
		return true;
	}

	/**
	 * Checks if the component is active
	 * 
	 * @return {@code true} if the component is active
	 */
	public boolean isActive( )
	{
		// Unless overridden, active means displayed.
		return isDisplayed();
	}

	/**
	 * Enable or disable the editor
	 * 
	 * @param enabled
	 *            {@code true} if to enable the editor
	 */
	public abstract void setEnabled( boolean enabled );

	/**
	 * Deletes the edited object. Unsupported unless overridden.
	 * 
	 * @param forceWriteToUndo
	 *            flag for subclasses
	 */
	public void delete( final boolean forceWriteToUndo )
	{
		// The base throws rather than doing nothing, so callers may only delete through subclasses
		// that override this.
		throw new UnsupportedOperationException( "AbstractEditorUiModel.delete" );
	}

	/** Updates the UI entries after a deletion. Unsupported unless overridden. */
	public void afterDeletion( )
	{
		// Throws like delete; subclasses that support deletion override both.
		throw new UnsupportedOperationException( "AbstractEditorUiModel.afterDeletion" );
	}
}
