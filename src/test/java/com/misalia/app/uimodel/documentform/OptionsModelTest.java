package com.misalia.app.uimodel.documentform;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.document.ExportSpec;
import com.misalia.app.common.model.BooleanValue;

import org.junit.jupiter.api.Test;

/**
 * The export tab's rule, held by its model over the form spec's export settings: the row loop items
 * can be chosen only while the export is enabled, and each flag is written to the spec.
 */
class OptionsModelTest {

    @Test
    void rowLoopItemsOnlyWhileTheExportIsEnabled() {
        ExportSpec spec = new ExportSpec();
        OptionsModel model = new OptionsModel(spec, null, Condition.DEFAULT);
        BooleanValue export = model.getColumnsPreferred();
        BooleanValue rowLoopItems = model.getRowFlag();

        export.setSelected(false);
        assertFalse(spec.isEnabled());
        assertFalse(rowLoopItems.isSelectable());

        export.setSelected(true);
        assertTrue(spec.isEnabled());
        assertTrue(rowLoopItems.isSelectable());
        rowLoopItems.setSelected(true);
        assertTrue(spec.isExportRowLoopItems());

        model.getPreferenceFlag().setSelected(true);
        assertTrue(spec.isSuppressColumnHeaders());
        assertFalse(spec.isSuppressRowHeaders());
    }
}
