/*
 * Wraps a font family or size string as a combo-box entry: toString shows the label when one is
 * given, else the name, while equals and hashCode use only the name, so an entry rebuilt from the
 * same name matches the listed one.
 */
package com.misalia.app.swing.appearance;

class FontOption
{
	private String name;
	private String displayLabel;



	public FontOption (final String name)
	{
		this.name = name;
	}	// FontOption



	public FontOption (final String name, final String displayLabel)
	{
		this.name = name;
		this.displayLabel = displayLabel;
	}	// FontOption



	@Override
	public String toString ()
	{
		if (displayLabel != null)
			return displayLabel;
		else
			return name;
	}	// toString



	@Override
	public int hashCode ()
	{
		return name.hashCode ();
	}	// hashCode



	@Override
	public boolean equals
				(final Object obj)
	{
		if (! (obj instanceof FontOption))
			return false;

		return name.equals (((FontOption) obj).name);
	}	// equals



	public String getName ()
	{
		return this.name;
	}	// getName



}	// FontOption class
