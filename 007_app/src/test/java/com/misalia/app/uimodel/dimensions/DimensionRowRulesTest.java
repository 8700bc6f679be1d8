package com.misalia.app.uimodel.dimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.app.domain.design.model.DimensionRow;
import com.misalia.app.domain.design.model.OptionValue;
import com.misalia.app.impl.core.model.LedgerDefinitionUpdate;
import com.misalia.app.impl.core.model.LedgerItemUpdate;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The ledger definition table's editing rules: the dimension and mandatory columns are never
 * edited, a mandatory dimension's use is fixed, and a base dimension is chosen only for a used
 * dimension of a ledger based on another.
 */
class DimensionRowRulesTest {

    private static LineItem dimension(String label) {
        DimensionId owner = new DimensionId(UUID.randomUUID());
        LabeledValue<DimensionId> reference = new LabeledValue<>(owner, Label.of(label), null);
        return (LineItem) Proxy.newProxyInstance(LineItem.class.getClassLoader(), new Class<?>[] {LineItem.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getOwner": return owner;
                        case "getReference": return reference;
                        case "label": return reference.label();
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        default: return null;
                    }
                });
    }

    private static LedgerItemUpdate item(LineItem dimension, boolean mandatory, boolean used, boolean needsBase) {
        LedgerItemUpdate item = new LedgerItemUpdate(dimension);
        item.setIgnored(mandatory);
        item.setUsed(used);
        item.setRequiresBaseDimension(needsBase);
        return item;
    }

    @Test
    void onlyUseAndBaseOfFreeDimensionsAreEdited() {
        LineItem account = dimension("ACCOUNT");
        LineItem region = dimension("REGION");
        LedgerItemUpdate regionItem = item(region, false, true, true);
        regionItem.setTargets(Collections.singleton(region.getOwner()));
        LedgerDefinitionUpdate definition = new LedgerDefinitionUpdate();
        definition.addItem(item(account, true, true, false));
        definition.addItem(regionItem);
        definition.addItem(item(dimension("PRODUCT"), false, false, true));
        OptionValue ledger = new OptionValue(definition);
        DimensionRow mandatory = ledger.getRows().get(0);
        DimensionRow free = ledger.getRows().get(1);
        DimensionRow unused = ledger.getRows().get(2);

        DimensionRowTableModel table = new DimensionRowTableModel(null, true);
        for (DimensionRow row : ledger.getRows()) {
            assertFalse(table.isEditableCell(row, 0));
            assertFalse(table.isEditableCell(row, 1));
        }
        assertFalse(table.isEditableCell(mandatory, 2));
        assertEquals(Boolean.TRUE, table.getCellValue(mandatory, 1));
        assertTrue(table.isEditableCell(free, 2));
        assertTrue(table.isEditableCell(free, 3));
        assertFalse(table.isEditableCell(unused, 3));
        assertEquals(1, free.getBaseOptions().size());

        DimensionRowTableModel readOnly = new DimensionRowTableModel(null, false);
        assertFalse(readOnly.isEditableCell(free, 2));
        assertFalse(readOnly.isEditableCell(free, 3));
    }
}
