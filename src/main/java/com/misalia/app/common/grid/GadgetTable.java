package com.misalia.app.common.grid;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.form.FormChecksum;

import java.util.List;

/**
 * The cells of an open form, row by row and column by column, as a contributor fills them in.
 */
public interface GadgetTable {

    /** The form that the table shows. */
    interface Form {
        /** A checksum of the form's values as they stand now. */
        FormChecksum getChecksum();
    }

    List<GadgetAxis> getRows();

    List<GadgetAxis> getColumns();

    DisplayableValue getCell(GadgetAxis row, GadgetAxis column);

    Form getForm();
}
