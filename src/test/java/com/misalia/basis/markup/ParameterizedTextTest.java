/*
 * Covers localized text in its encoded form and parameterized templates built on it. The encoded
 * form is a list of locale and text pairs separated by semicolons, with quoting. A template's
 * [@name] references are filled from arguments in parameter order, and a template also survives a
 * round trip through XML.
 */
package com.misalia.basis.markup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ParameterizedTextTest {

    /**
     * The template has a Japanese and an English form, both referring to the parameters who and
     * items.
     */
    private static final LocalizedStrings TEMPLATE =
        new LocalizedStrings( "ja;\"[@who]さんへ: [@items]\";en;\"Dear [@who]: [@items]\"");

    /**
     * The items parameter carries the separator " & ", which is used to join a collection
     * argument.
     */
    private final ParameterizedText text = ParameterizedText.fromParameters(
        List.of( new TextParameter( "who"), new TextParameter( "items", " & ")), TEMPLATE);

    @Test
    void textFormKeepsEachLocaleAndQuotedSeparators() {
        // The Japanese text is unquoted. The English text is quoted because it holds a semicolon,
        // and each doubled quote inside it reads back as a single quote.
        LocalizedStrings strings = new LocalizedStrings( "ja;ラベル;en;\"a;b \"\"c\"\"\"");
        assertEquals( "ラベル", strings.getText( Locale.JAPANESE));
        assertEquals( "a;b \"c\"", strings.getText( Locale.ENGLISH));
        // toString writes a form that parses back to an equal value.
        assertEquals( strings, new LocalizedStrings( strings.toString()));
    }

    @Test
    void missingLocaleFallsBackToDefault() {
        // No German text exists, so the English one is returned.
        assertEquals( "Dear [@who]: [@items]", TEMPLATE.getText( Locale.GERMAN));
    }

    @Test
    void formatReplacesReferencesAndJoinsCollections() {
        assertEquals( "Dear Ann: x & y", text.format( Locale.ENGLISH, new Object[] { "Ann", List.of( "x", "y")}));
        // With only one argument given, the [@items] reference is left as written.
        assertEquals( "Annさんへ: [@items]", text.format( Locale.JAPANESE, new Object[] { "Ann"}));
    }

    @Test
    void xmlFormReadsBackEqual() {
        ParameterizedText read = ParameterizedText.fromXml( text.toXml());
        assertEquals( text, read);
        assertEquals( "Dear Ann: x & y", read.format( Locale.ENGLISH, new Object[] { "Ann", List.of( "x", "y")}));
    }

    @Test
    void xmlWithoutTemplateIsRejected() {
        // XML that has parameters but no template element fails with IllegalArgumentException.
        assertThrows( IllegalArgumentException.class,
            () -> ParameterizedText.fromXml( "<parameterized-text><text-parameters/></parameterized-text>"));
    }
}
