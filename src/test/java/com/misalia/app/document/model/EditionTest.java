/*
 * Checks Edition.parse: names map to constants case-sensitively, BASIC maps to WORKGROUP, null
 * gives null, and a lowercase name throws InvalidValueException. It also checks that ENTERPRISE's
 * English text is Enterprise.
 */
package com.misalia.app.document.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.misalia.basis.lang.InvalidValueException;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class EditionTest {

    @Test
    void editionsAreReadByNameAndBasicStandsForWorkgroup() {
        assertEquals(Edition.WORKGROUP, Edition.parse("BASIC"));
        assertEquals(Edition.WORKFLOW, Edition.parse("WORKFLOW"));
        assertNull(Edition.parse(null));
        assertThrows(InvalidValueException.class, () -> Edition.parse("workflow"));
        assertEquals("Enterprise", Edition.ENTERPRISE.getText(Locale.ENGLISH));
    }
}
