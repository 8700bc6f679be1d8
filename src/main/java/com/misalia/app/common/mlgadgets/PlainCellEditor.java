package com.misalia.app.common.mlgadgets;

/**
 * The cell editor of a label column of the property screens ({@link LabelCellEditor}):
 * labels are written in capitals, so the input is upper-cased as it is typed.
 */
public class PlainCellEditor extends LabelCellEditor
{
}
