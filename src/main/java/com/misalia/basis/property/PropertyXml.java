package com.misalia.basis.property;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.Map;
import java.util.TreeMap;

/**
 * Writes the property values of a member, such as {@code #DRCR} = {@code DR}, as one
 * {@code <pv-list>} element: the property and value labels in one comma list, a property with no
 * value followed by an empty entry. Labels hold no comma, since it separates labels. An empty map
 * writes nothing. {@link com.misalia.basis.values.PvLists#parse} reads it back.
 */
public final class PropertyXml
{
  private PropertyXml()
  {
  }

  public static void write( Map<Label, Label> values, Appendable out )
  {
    if( values == null || values.isEmpty() )
    {
      return;
    }
    // Sorted by property label, so the same values always give the same text.
    Map<String, Label> sorted = new TreeMap<String, Label>();
    for( Map.Entry<Label, Label> entry : values.entrySet() )
    {
      sorted.put( String.valueOf( entry.getKey() ), entry.getValue() );
    }
    StringBuilder text = new StringBuilder();
    for( Map.Entry<String, Label> entry : sorted.entrySet() )
    {
      if( text.length() > 0 )
      {
        text.append( ',' );
      }
      text.append( entry.getKey() ).append( ',' );
      if( entry.getValue() != null )
      {
        text.append( entry.getValue() );
      }
    }
    XmlWriter.appendElement( out, "pv-list", text );
  }
}
