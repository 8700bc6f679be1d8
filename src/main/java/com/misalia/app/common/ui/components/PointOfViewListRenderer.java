package com.misalia.app.common.ui.components;

import com.misalia.app.common.swing.TranslatingListCellRenderer;
import com.misalia.basis.util.collections.Translator;

/**
 * A list and combo box renderer over a point of view (a translator): each item shows
 * translate(item) ({@link TranslatingListCellRenderer}).
 */
public class PointOfViewListRenderer extends TranslatingListCellRenderer {

    public PointOfViewListRenderer(Translator pointOfView) {
        super(pointOfView);
    }
}
