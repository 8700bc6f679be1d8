/*
 * A 1x1 JTable with its only cell selected receives a StringSelection through
 * TableTransferHandler.importData. The test checks that the call returns true and that the text
 * reaches the mocked DocumentTable2's setCellText at row 0, column 0.
 */
package com.misalia.app.swing.document;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.awt.datatransfer.StringSelection;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/** Paste into a document's body table. */
class TableTransferHandlerTest {

    @Test
    void aValuePastedIntoTheBodyTableIsWrittenToItsCell() {
        final DocumentTable2 body = mock(DocumentTable2.class);
        final JTable table = new JTable(1, 1);
        // This selects cell (0,0), the cell that the verification below expects.
        table.changeSelection(0, 0, false, false);

        assertTrue(new TableTransferHandler(body).importData(table, new StringSelection("5678")));
        verify(body).setCellText(0, 0, "5678");
    }
}
