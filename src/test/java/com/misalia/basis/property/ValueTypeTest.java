/*
 * Checks that ValueType parses only exact constant names, and that its display text depends on the
 * locale.
 */
package com.misalia.basis.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.misalia.basis.blob.AggregateFailure;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class ValueTypeTest {

    @Test
    void parsesOnlyExactConstantNames() {
        assertEquals( ValueType.TEXT, ValueType.parse( "TEXT" ) );
        // A null name gives null rather than a failure.
        assertNull( ValueType.parse( null ) );
        // Matching is case-sensitive, so lowercase text throws AggregateFailure.
        assertThrows( AggregateFailure.class, () -> ValueType.parse( "text" ) );
    }

    @Test
    void displayTextFollowsLocale() {
        assertEquals( "Enumeration", ValueType.ENUM.getText( Locale.ENGLISH ) );
        // The Japanese text is given as Unicode escapes.
        assertEquals( "\u5217\u6319\u5024", ValueType.ENUM.getText( Locale.JAPANESE ) );
    }
}
