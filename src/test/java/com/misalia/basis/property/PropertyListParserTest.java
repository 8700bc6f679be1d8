/*
 * Parses a property-list document through a SAX reader that drives a stack of handlers, then
 * checks the properties and value definitions it builds. The parse helper pushes a
 * PropertyListParser before parsing and pops the finished PropertyListHandler afterwards.
 */
package com.misalia.basis.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.basis.label.Label;

import java.io.StringReader;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

class PropertyListParserTest
{
  /**
   * The two properties give their attributes in different orders. COLOR is an ENUM with prefix C_
   * and two values, one of which lacks the prefix. NOTE has no name element.
   */
  private static final String XML =
    "<property-list>\n"
    + "  <property type=\"ENUM\" label=\"COLOR\" not-null=\"TRUE\" value-prefix=\"C_\">\n"
    + "    <name>ja;\"色\";en;\"Color\"</name>\n"
    + "    <value-definition label=\"C_RED\" default=\"true\"><name>en;Red</name></value-definition>\n"
    + "    <value-definition label=\"BLUE\"/>\n"
    + "  </property>\n"
    + "  <property label=\"NOTE\" type=\"TEXT\"/>\n"
    + "</property-list>\n";

  private static PropertyList parse( String xml )throws Exception
  {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware( true );
    XMLReader reader = factory.newSAXParser().getXMLReader();
    DocumentHandler handler = new DocumentHandler();
    reader.setContentHandler( handler );
    // The parser must be on the handler's stack before parsing starts so that it receives the root
    // element.
    handler.push( new PropertyListParser( handler ) );
    reader.parse( new InputSource( new StringReader( xml ) ) );
    // After the parse, the top of the stack holds the list handler; the cast fails if anything
    // else is left there.
    PropertyListHandler list = ( PropertyListHandler )handler.pop();
    // isComplete confirms the parse reached the end of the list before the result is used.
    assertTrue( list.isComplete() );
    return list.getPropertyList();
  }

  @Test
  void readsPropertiesWithAttributesInAnyOrder()throws Exception
  {
    PropertyList list = parse( XML );
    assertEquals( 2, list.getProperties().size() );
    Property color = list.getProperties().get( 0 );
    assertEquals( Label.of( "COLOR" ), color.label() );
    assertEquals( ValueType.ENUM, color.getValueType() );
    assertTrue( color.isNotNull() );
    // The COLOR element sets no reserved attribute, and isReserved reads false.
    assertFalse( color.isReserved() );
    assertEquals( "C_", color.getValuePrefix() );
    assertEquals( "色", color.getName().getText( Locale.JAPANESE ) );
    Property note = list.getProperties().get( 1 );
    assertEquals( ValueType.TEXT, note.getValueType() );
    // Without a name element the property's name is null, not an empty text.
    assertNull( note.getName() );
  }

  @Test
  void readsValueDefinitionsAndChecksTheirPrefix()throws Exception
  {
    Property color = parse( XML ).getProperties().get( 0 );
    assertEquals( 2, color.getValues().size() );
    ValueDefinition red = color.getValues().get( 0 );
    ValueDefinition blue = color.getValues().get( 1 );
    assertTrue( red.isDefaultValue() );
    assertFalse( blue.isDefaultValue() );
    assertEquals( "Red", red.getSource().getText( Locale.ENGLISH ) );
    assertTrue( red.validate().isEmpty() );
    // BLUE does not start with the property's prefix C_, so its first message has code 007; C_RED
    // passes with no messages.
    assertEquals( "007", blue.validate().get( 0 ).getCode() );
  }
}
