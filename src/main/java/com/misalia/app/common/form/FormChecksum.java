package com.misalia.app.common.form;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.grid.GadgetAxis;
import com.misalia.app.common.grid.GadgetTable;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * A checksum of the values of a form's cells: two checksums of one form are equal when no cell's
 * value changed between them.
 */
public final class FormChecksum {

    private final String value;

    /** The checksum of the raw text of every cell of the table, row by row. */
    public FormChecksum(GadgetTable table) {
        CRC32 crc = new CRC32();
        long count = 0;
        for (GadgetAxis row : table.getRows()) {
            for (GadgetAxis column : table.getColumns()) {
                DisplayableValue cell = table.getCell(row, column);
                String text = cell == null ? null : cell.getRawText();
                // A separator after each cell, so that moving text between neighbours changes the sum.
                if (text != null)
                    crc.update(text.getBytes(StandardCharsets.UTF_8));
                crc.update(0);
                count++;
            }
        }
        this.value = Long.toHexString(crc.getValue()) + "/" + count;
    }

    public String getValue() {
        return value;
    }
}
