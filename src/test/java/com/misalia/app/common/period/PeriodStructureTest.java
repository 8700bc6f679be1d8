/*
 * Checks the quarter structure: how a period and a view map to a range of quarter indexes, its
 * tree-order comparator and indexOf3 with an offset. It also checks that each shipped structure's
 * table validates with no messages, and that removing a view yields message code 011.
 */
package com.misalia.app.common.period;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class PeriodStructureTest {

  private static final PeriodStructure QUARTERS = PeriodStructure.quarterStructure;

  /**
   * Maps a period label and a view label to the range of quarter indexes the view covers.
   */
  private static PeriodRange range(String period, String view) {
    return QUARTERS.viewBetween(Label.of(period), Label.of(view));
  }

  @Test
  void viewsAccumulateFromTheStartOfTheirUnit() {
    assertEquals(4, QUARTERS.size3());
    // Quarter indexes run 0 to 3: Q3 alone is 2..2, year-to-date at Q3 is 0..2, half-to-date at Q4
    // starts at Q3 and gives 2..3, and H2 itself covers 2..3.
    assertEquals(new PeriodRange(2, 2), range("Q3", "P"));
    assertEquals(new PeriodRange(0, 2), range("Q3", "YTD"));
    assertEquals(new PeriodRange(2, 3), range("Q4", "HTD"));
    assertEquals(new PeriodRange(2, 3), range("H2", "P"));
    // A quarter past the fourth is not part of the structure and is rejected.
    assertThrows(IllegalArgumentException.class, () -> range("Q5", "P"));
  }

  @Test
  void periodsSortInTreeOrderAndOffsetsStayInTheYear() {
    List<Label> labels = new ArrayList<>(List.of(Label.of("Q4"), Label.of("FY"), Label.of("Q1"), Label.of("H2")));
    labels.sort(QUARTERS.periodComparator());

    // Parents come before their children: FY first, then Q1, then H2 ahead of its quarter Q4.
    assertEquals(List.of(Label.of("FY"), Label.of("Q1"), Label.of("H2"), Label.of("Q4")), labels);
    // Q2 is index 1, so an offset of 2 gives 3; an offset of 3 would give 4, past the last index,
    // so -1 comes back.
    assertEquals(3, QUARTERS.indexOf3(Label.of("Q2"), 2));
    assertEquals(-1, QUARTERS.indexOf3(Label.of("Q2"), 3));
  }

  @Test
  void shippedTablesValidateAndMonthTablesStartAtTheirOffset() {
    List<PeriodStructure> all = PeriodStructure.allStructures();
    for (PeriodStructure structure : all) {
      // The structure's own text is the failure message, so a failing structure is named.
      assertEquals(List.of(), structure.newBuilder().validate(), structure.toString());
    }
    // offset 9 of the plain month tables: the year runs from January
    PeriodTable january = all.get(18).newBuilder();
    assertEquals("Jan.", january.findNodeByLabel(Label.of("M1")).getName().textFor(Locale.ENGLISH));
  }

  @Test
  void aUnitWithoutItsViewIsReported() {
    PeriodTable table = QUARTERS.newBuilder();
    // Removing the view at list position 2 leaves a unit without its view.
    table.getViews().remove(2);

    List<String> codes = new ArrayList<>();
    for (Message message : table.validate()) {
      codes.add(message.getCode());
    }
    // The codes list is the failure message, so every code found is shown.
    assertTrue(codes.contains("011"), codes.toString());
  }
}
