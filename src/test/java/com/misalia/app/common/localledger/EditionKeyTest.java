/*
 * Checks that EditionKey.of joins a parent key and a label with a dot, and which keys isReserved
 * reports: keys under ROOT, WORKSPACE and BASE count as reserved, while a name that merely starts
 * with ROOT, such as ROOTS, or a plain user label does not.
 */
package com.misalia.app.common.localledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.basis.label.Label;

import org.junit.jupiter.api.Test;

class EditionKeyTest {

  @Test
  void systemKeysAreReservedAndUserKeysAreNot() {
    EditionKey scenario = EditionKey.of(EditionKey.ROOT, Label.of("Plan"));

    assertEquals(EditionKey.of("ROOT.Plan"), scenario);
    assertTrue(EditionKey.isReserved(scenario));
    assertTrue(EditionKey.isReserved(EditionKey.of("WORKSPACE")));
    assertTrue(EditionKey.isReserved(EditionKey.BASE));
    assertFalse(EditionKey.isReserved(EditionKey.of("ROOTS")));
    assertFalse(EditionKey.isReserved(EditionKey.of("Plan")));
  }
}
