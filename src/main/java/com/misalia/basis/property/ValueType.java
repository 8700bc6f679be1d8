/*
 * Enumerates the two kinds of property value, each carrying a display text that BaseLocalizedText
 * reads from a locale-tagged string and returns per locale through getText.
 */
package com.misalia.basis.property;

import com.misalia.basis.blob.AggregateFailure;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.label.BaseLocalizedText;

import java.util.Locale;

/**
 * A value type constrains values to be
 * either an enumeration or free text.
 *
 */
@SuppressWarnings( "MissortedModifiers" )
public enum ValueType
  implements LocalizedText
{
  ENUM
  (
    "ja;"
    + "\u5217\u6319\u5024"
    + ";en;Enumeration"
  ),
  TEXT
  (
    "ja;"
    + "\u6587\u5b57\u5217\u5024"
    + ";en;Text"
  );

  /**
   * Null maps to null; otherwise the text must equal a constant name exactly, so "TEXT" gives TEXT
   * while "text" or "Text" raise AggregateFailure with message 001.
   */
  public static ValueType parse( String text )
  {
    if( text == null )
    {
      return null;
    }
    try
    {
      return ValueType.valueOf( text );
    }
    catch( RuntimeException e )
    {
      throw new AggregateFailure(
        Messages.BUNDLE.create( "001", new Object[]{ text } ) );
    }
  }
  @Override
  public String getText( Locale locale )
  {
    return displayText.getText( locale );
  }

  private ValueType( String mscText )
  {
    displayText = new BaseLocalizedText( mscText );
  }

  private final BaseLocalizedText displayText;
}
