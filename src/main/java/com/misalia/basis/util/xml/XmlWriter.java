/*
 * Builds XML by hand into Appendables and StringBuilders: attribute and element helpers wrap
 * values in markup and escape them, and prettyPrint reparses finished XML and reserializes it with
 * indentation through DOM Load and Save. Most helpers turn IOException into RuntimeException so
 * they fit a StringBuilder without try/catch, while writeAttribute leaves it to the caller. A null
 * value writes nothing in the attribute helpers and the Object element helper.
 */
package com.misalia.basis.util.xml;

import com.misalia.basis.util.codec.Escaper;
import com.misalia.basis.util.codec.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSParser;
import org.w3c.dom.ls.LSResourceResolver;
import org.w3c.dom.ls.LSSerializer;

public class XmlWriter {

  /**
   * Used for attribute values and map keys; it escapes the double quote so a value cannot close
   * its attribute early.
   */
  public static final Escaper BASIC_ESCAPER = new BasicEscaper();
  /**
   * Turns <, & and > into entities, keeps tab, newline and carriage return, replaces other chars
   * up to 0x1F with "?", and hands the rest to TextUtils.ESCAPER.
   */
  public static final Escaper TEXT_ESCAPER = textEscaperFor(TextUtils.ESCAPER);
  public static final Escaper ATTRIBUTE_ESCAPER = attributeEscaperFor(TextUtils.ESCAPER);

  public static Escaper textEscaperFor(Escaper baseEscaper) {
    return new TextEscaper(baseEscaper);
  }

  /**
   * Unlike the text escaper, writes tab, newline and carriage return as character references,
   * which XML attribute normalization would otherwise turn into spaces.
   */
  private static Escaper attributeEscaperFor(Escaper baseEscaper) {
    return new AttributeEscaper(baseEscaper);
  }

  public static void appendAttribute(Appendable r, String name, Object value) {
    if (value == null) {
      return;
    }
    // toString returns a String, so this call resolves to the CharSequence overload; e.g. Integer
    // 5 gives  n="5".
    appendAttribute(r, name, value.toString());
  }

  /** Writes name="value" after a space; a null value writes nothing. */
  public static void writeAttribute(Appendable r, String name, Object value) throws IOException {
    if (value == null) {
      return;
    }
    r.append(" ").append(name).append("=\"");
    // Example: a"b<c is written as a&quot;b&lt;c.
    BASIC_ESCAPER.escape(r, value.toString());
    r.append("\"");
  }

  public static void writeAttribute(Appendable r, String name, int value) throws IOException {
    // Example: 42 is written as  n="42".
    writeAttribute(r, name, Integer.toString(value));
  }

  public static void appendAttribute(Appendable r, String name, CharSequence value) {
    if (value == null) {
      return;
    }
    try {
      r.append(" ").append(name).append("=\"");
      BASIC_ESCAPER.escape(r, value);
      r.append("\"");
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public static void appendAttribute(Appendable r, String name, boolean value) {
    try {
      r.append(" ").append(name).append("=\"");
      // "true" or "false" need no escaping.
      r.append(Boolean.toString(value));
      r.append("\"");
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public static void appendAttribute(Appendable r, String name, int value) {
    try {
      r.append(" ").append(name).append("=\"");
      r.append(Integer.toString(value));
      r.append("\"");
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public static void appendMapElements(
      final StringBuilder builder, String elementName, String keyAttributeName, Map map) {
    try {
      // Keys go through BASIC_ESCAPER; values go through TEXT_ESCAPER. A null value gives a
      // self-closing element, e.g. <entry key="a"/>, otherwise <entry key="a">v</entry>.
      for (Map.Entry e : (Set<Map.Entry>) map.entrySet()) {
        builder.append("<").append(elementName);
        builder.append(" ").append(keyAttributeName).append("=\"");
        // String.valueOf writes a null key as the text "null" instead of failing.
        BASIC_ESCAPER.escape(builder, String.valueOf(e.getKey()));
        builder.append("\"");
        if (e.getValue() == null) {
          builder.append("/>");
        } else {
          builder.append(">");
          String value = e.getValue().toString();
          TEXT_ESCAPER.escape(builder, value);
          builder.append("</").append(elementName).append(">");
        }
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public static void appendElement(Appendable appendable, String name, Object value) {
    try {
      if (value == null) {
        return;
      }
      // The element name is written as given, without escaping.
      appendable.append("<").append(name).append(">");
      final String stringValue = value.toString();
      TEXT_ESCAPER.escapeQuietly(appendable, stringValue);
      appendable.append("</").append(name).append(">");
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public static void appendElement(StringBuilder builder, String name, boolean value) {
    builder.append("<").append(name).append(">");
    // No escaping is needed; true gives <name>true</name>.
    builder.append(value);
    builder.append("</").append(name).append(">");
  }

  /** The same as appendElement. */
  public static void appendValue(StringBuilder builder, String name, int value) {
    // Resolves to the int overload of appendElement.
    appendElement(builder, name, value);
  }

  /** The same as appendElement. */
  public static void appendValue(StringBuilder builder, String name, boolean value) {
    appendElement(builder, name, value);
  }

  public static void appendElement(StringBuilder builder, String name, int value) {
    builder.append("<").append(name).append(">");
    builder.append(value);
    builder.append("</").append(name).append(">");
  }

  public static Appendable wrapAppendable(Appendable target) {
    // Escapes for element content, so appended text cannot open markup.
    return wrapAppendable(TEXT_ESCAPER, target);
  }

  public static Appendable wrapAppendable(Escaper escaper, Appendable target) {
    return new EscapingAppendable(escaper, target);
  }

  public static String prettyPrint(String input) {
    final StringWriter writer = new StringWriter();

    // Convenience form that collects the formatted document in a StringWriter and returns it.
    prettyPrint(input, writer);

    return writer.toString();
  }

  public static void prettyPrint(String input, Writer stringWriter) {
    try {
      DOMImplementationRegistry registry = DOMImplementationRegistry.newInstance();
      // Asks the registry for an implementation supporting Load and Save version 3.0.
      final DOMImplementationLS implementation = (DOMImplementationLS) registry.getDOMImplementation("LS 3.0");

      LSInput lsInput = implementation.createLSInput();
      // The input is encoded as UTF-8 and declared as such, so the parser does not have to guess
      // the encoding.
      lsInput.setByteStream(new ByteArrayInputStream(TextUtils.getBytes(input, TextUtils.UTF_8)));
      lsInput.setEncoding(TextUtils.UTF_8.toString());

      // Synchronous mode makes parse return a finished Document; null leaves the schema type
      // unset.
      LSParser lsParser = implementation.createLSParser(DOMImplementationLS.MODE_SYNCHRONOUS, null);
      // External entities and DTDs resolve to empty content so nothing outside the input is read.
      lsParser.getDomConfig().setParameter("resource-resolver", new LSResourceResolver() {
        public LSInput resolveResource(
            String type, String namespaceURI, String publicId, String systemId, String baseURI) {
          LSInput emptyInput = implementation.createLSInput();
          emptyInput.setStringData("");
          return emptyInput;
        }
      });
      Document document = lsParser.parse(lsInput);

      LSOutput lsOutput = implementation.createLSOutput();
      lsOutput.setCharacterStream(stringWriter);
      // Output characters go straight to the caller's writer, with UTF-8 as the declared encoding.
      lsOutput.setEncoding(TextUtils.UTF_8.toString());

      LSSerializer lsSerializer = implementation.createLSSerializer();
      // Makes the serializer add line breaks and indentation between elements.
      lsSerializer.getDomConfig().setParameter("format-pretty-print", true);

      lsSerializer.write(document, lsOutput);
    } catch (Exception e) {
      // Any failure, including malformed input, is printed to standard error and rethrown
      // unchecked.
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
}
