package com.misalia.app.common.fieldspec;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Parser for an XML transformation specification.
 */
public final class XmlSpecParser {

  /** Class passed to the argument check when writing XML. */
  static final Class ownerClass = XmlSpecParser.class;

  private XmlSpecParser() {
    // utility class
  }

  /**
   * Parses the specification and builds it.
   */
  public static TransformationSpec parseSpec(String xmlSpec) {
    // A null spec yields null rather than an exception.
    if (xmlSpec == null) {
      return null;
    }
    return parseSpecTree(xmlSpec).build();
  }

  /**
   * Parses the specification to a builder tree.
   */
  public static SpecBuilder parseSpecTree(String xmlSpec) {
    if (xmlSpec == null) {
      return null;
    }
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      // No external entities or DTDs are loaded.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // setFeature throws if the parser does not recognise a feature. That failure is caught below
      // like any parse error.
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      SAXParser parser = factory.newSAXParser();
      XMLReader reader = parser.getXMLReader();

      XmlEventRouter contentHandler = new XmlEventRouter();
      reader.setContentHandler(contentHandler);

      // The handler and the spec parser refer to each other. setParser must run before parse, or
      // events have nowhere to go.
      TransformSpecParser specParser = new TransformSpecParser(contentHandler);
      contentHandler.setParser(specParser);

      reader.parse(new InputSource(new StringReader(xmlSpec)));
      return specParser.getContext();
    } catch (Exception e) {
      System.out.println(e.getMessage());
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }
}
