package com.misalia.basis.markup;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * A localized template together with named parameters. The template refers to a
 * parameter as [@name]; format replaces these references with the given values.
 * Instances can be written to xml and read back from it.
 *
 * This class is immutable and implements value equality.
 */

public final class ParameterizedText
    implements Serializable
{
    /**
     * An empty parameterized text instance that can be used to replace null values.
     */
    public static final ParameterizedText EMPTY = new ParameterizedText();

    private static final Class selfClass = ParameterizedText.class;

    /**
     * Use this to obtain a parameterized text instance with parameter names only.
     *
     * @param parameterNames the names of the parameters
     * @param template the template to format this with
     * @return the parameterized text object
     */
    public static ParameterizedText fromNames( List<String> parameterNames, LocalizedStrings template) {
        return new ParameterizedText( toParameters( parameterNames), template);
    }

    /**
     * Use this to obtain a parameterized text instance with text parameters that
     * have names and possibly separators.
     *
     * @param parameters the parameters
     * @param template the template to format this with
     * @return the parameterized text object
     */
    public static ParameterizedText fromParameters( List<TextParameter> parameters, LocalizedStrings template) {
        // Copied first, so later changes to the caller's list do not reach this immutable
        // instance.
        parameters = Collections.unmodifiableList( new ArrayList( parameters));
        return new ParameterizedText( parameters, template);
    }

    private static List<TextParameter> toParameters( List<String> parameterNames){
        // Each name gets a null separator, so collection values are joined with a comma.
        List<TextParameter> parameters = new ArrayList<TextParameter>( parameterNames.size());
        for ( String parameterName: parameterNames) {
            parameters.add( new TextParameter( parameterName));
        }
        return Collections.unmodifiableList( parameters);
    }

    /**
     * Reconstructs an instance from its xml form.
     *
     * @param xml the serialized data
     * @return the parameterized text or EMPTY if the xml is null
     * @throws IllegalArgumentException if the string cannot be interpreted for any reason.
     */
    public static ParameterizedText fromXml( String xml) {
        if ( null!=xml) {
            return new ParameterizedText( xml);
        }
        else {
            return EMPTY;
        }
    }

    /**
     * @return the parameter value or EMPTY if the value was null.
     */
    public static ParameterizedText orEmpty( ParameterizedText value ) {
        if ( value==null) return EMPTY;
        return value;
    }

    private final List<TextParameter> parameters;

    /**
     * Returns the names of the parameters in their order.
     */
    public String[] parameterNames() {
        String[] names = new String[ parameters.size()];
        int offset = 0;
        for ( TextParameter parameter: parameters) {
            names[ offset++] = parameter.name;
        }
        return names;
    }

    private final LocalizedStrings template;

    /**
     * Returns the template as a localized string.
     */
    public LocalizedStrings getTemplate() {
        return template;
    }

    public String format( Locale locale, Object[] values) {

        // The default locale only chooses the template; values below are still rendered with the
        // given locale, which may be null.
        Locale templateLocale = null==locale? LocalizedStrings.DEFAULT_LOCALE: locale;

        String formatted = getTemplate().getText(templateLocale).trim();

        // Unescaping runs after trim, so whitespace produced by escapes survives; the values
        // inserted below are not unescaped.
        formatted = TextUtils.unescape( formatted);

        // A null values array gives -1 and skips the loop. Only the first min(parameters, values)
        // references are replaced: with parameters a, b and one value, [@b] stays in the text and
        // extra values are ignored.
        int length = values==null? -1: Math.min( parameters.size(), values.length);
        for ( int i=0; i<length; ++i) {

            TextParameter parameter = parameters.get( i);
            String name = "[@"+parameter.name+"]";
            Object src = values[ i];
            String text;
            if ( src instanceof Collection) {
                // The separator applies only to Collection and JoinedText values.
                text = joinValues( ( Collection)src, parameter.getSeparatorOrComma(), locale);
            }
            else if ( src instanceof JoinedText) {
                text = ( ( JoinedText)src).getTextJoined( locale, parameter.getSeparatorOrComma());
            }
            else {
                text = valueToText( src, locale);
            }

            formatted = TextUtils.replaceAll( formatted, name, text);
        }

        return formatted;
    }

    /**
     * Joins the texts of the values with the separator.
     */
    private static String joinValues( Collection values, String separator, Locale locale) {

        StringBuilder text = new StringBuilder();

        for ( Object value: values) {
            // The separator is added only once the text is non-empty: values "", "b" with "," give
            // "b"; "a", "b", "c" with "; " give "a; b; c".
            if ( text.length()>0) {
                text.append( separator);
            }
            text.append( valueToText( value, locale));
        }

        return text.toString();
    }

    private static String valueToText( Object value, Locale locale) {
        if ( value instanceof LocalizedText) {
            return ( ( LocalizedText)value).getText( locale);
        }
        else {
            return TextUtils.toStringOrNull( value);
        }
    }

    /**
     * Returns this instance if it has no template, else a new instance with the
     * same parameters and template.
     */
    public final ParameterizedText normalized() {

        if ( null==template) {
            return this;
        }
        return new ParameterizedText( parameters, template);
    }

    public boolean equals(Object object)
    {
        if (this == object) return true;
        // instanceof suffices here because the class is final.
        if (!(object instanceof ParameterizedText)) return false;

        ParameterizedText other = (ParameterizedText)object;
        if ( !parameters.equals(other.parameters)) return false;
        if ( !template.equals(other.template)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike.
        return 29*parameters.hashCode()+template.hashCode();
    }

    /**
     * toString returns the xml form, not a readable message.
     */
    public final String toString() {return toXml();}

    public String toXml() {
        StringBuilder buffer = new StringBuilder();
        appendXml( buffer);
        return buffer.toString();
    }

    /**
     * Appends the xml string representation of this object to a buffer.
     */
    public void appendXml( StringBuilder buffer) {
        ByteUtils.checkNotNull( buffer, selfClass, "appendXml", "buffer");
        // The element order here must match the sequence ParameterizedTextParser walks:
        // text-parameters before text-template.
        buffer.append( "<parameterized-text>");
        buffer.append( "<text-parameters>");
        for ( TextParameter parameter: parameters) {
            buffer.append( "<text-parameter");
            XmlWriter.appendAttribute( buffer, "name", parameter.name);
            // A null separator is left out, so it reads back as null and formats with a comma.
            if ( parameter.separator!=null) {
                XmlWriter.appendAttribute( buffer, "separator", parameter.separator);
            }
            buffer.append( ">");
            buffer.append( "</text-parameter>");
        }
        buffer.append( "</text-parameters>");
        buffer.append( "<text-template>");
        template.appendXml( buffer);
        buffer.append( "</text-template>");
        buffer.append( "</parameterized-text>");
    }

    private ParameterizedText( List<TextParameter> parameters, LocalizedStrings template) {

        ByteUtils.checkNotNull( parameters, selfClass, "ParameterizedText", "parameters");
        ByteUtils.checkNotNull( template, selfClass, "ParameterizedText", "template");

        this.parameters = parameters;
        this.template = template;
    }

    private ParameterizedText( String xml) {

        ByteUtils.checkNotNull( xml, selfClass, "ParameterizedText", "xml");

        try {
            // Use the default (non-validating) parser
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness gives unprefixed elements the empty namespace that the parser's
            // checks compare against.
            factory.setNamespaceAware( true);
            SAXParser saxParser = factory.newSAXParser();
            XMLReader reader = saxParser.getXMLReader();
            // external entities are resolved to empty input
            reader.setEntityResolver( ( publicId, systemId) -> new InputSource( new StringReader( "")));

            ContentHandlerImpl eventWriter = new ContentHandlerImpl();
            reader.setContentHandler( eventWriter);

            ParameterizedTextParser builder = new ParameterizedTextParser( eventWriter);
            // Both links exist before parse, which is where events begin.
            eventWriter.setParser( builder);

            InputSource source = new InputSource( new StringReader( xml));
            reader.parse( source);
            ParameterizedText text = builder.buildParameterizedText();
            // Fields are copied from a built instance so each final field is assigned once here.
            this.parameters = text.parameters;
            this.template = text.template;
        }
        catch( Exception e) {
            System.out.println( e.getMessage());
            // Every failure, checked or not, becomes IllegalArgumentException with the original as
            // cause.
            throw new IllegalArgumentException( e.getMessage(), e);
        }
    }

    private ParameterizedText() {
        parameters = Collections.emptyList();
        template = LocalizedStrings.EMPTY;
    }
}
