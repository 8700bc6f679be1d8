/*
 * Reads a dimension with one member and a label constraint of two patterns through
 * CompressedDimensionModel and writes it back, requiring the exact same XML text, so both patterns
 * keep their order and nothing is dropped or added.
 */
package com.misalia.app.common.dimension;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class DimensionXmlHandlerTest {

  @Test
  void labelConstraintPatternsAreReadBack() {
    String xml = "<dimension label=\"ORG\" type=\"GENERAL\"><name>en;\"Org\"</name><property-list></property-list>"
        + "<member id=\"1\" label=\"ALL\"><name>en;\"All\"</name></member><root-ids>1</root-ids>"
        + "<label-constraint enabled=\"true\"><pattern>[A-Z]+</pattern><pattern>[0-9]+</pattern></label-constraint>"
        + "</dimension>";

    Dimension2 dimension = CompressedDimensionModel.fromString(xml).toDocument();

    assertEquals(xml, dimension.toXmlString());
  }
}
