package com.misalia.app.swing.dimension;

import com.misalia.basis.model.dimension.DimensionInfo;
import com.misalia.basis.model.types.Reference;
import com.misalia.core.data.value.ReportNameFormatter;
import com.misalia.core.model.key.ElementKey;

/**
 * Told of the item that the new item dialog ({@link NewItemDialog}) asked for, when the user
 * confirms it.
 */
public interface ItemCallback {

    /**
     * @param label the new item's label
     * @param name the new item's name, in the display locale
     * @param owner the dimension that the item belongs to
     */
    void itemCreated(ElementKey label, ReportNameFormatter name, Reference<DimensionInfo> owner);
}
