package com.misalia.app.common.mlgadgets;

/**
 * The cell editor of a label column: labels are written in capitals, so the input is upper-cased
 * as it is typed (see {@link UpperCaseCellEditor}).
 */
public class LabelCellEditor extends UpperCaseCellEditor
{
}
