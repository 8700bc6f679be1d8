package com.misalia.app.common.ui.components;

import java.awt.Color;

import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.basis.util.collections.Translator;

/**
 * A table cell renderer over a point of view (a translator): the cell shows
 * translate(value) ({@link TranslatingRenderer}, same constructors).
 */
public class PointOfViewTableRenderer extends TranslatingRenderer {

    public PointOfViewTableRenderer(Translator pointOfView) {
        super(pointOfView);
    }

    public PointOfViewTableRenderer(Translator pointOfView, boolean highlightProtected) {
        super(pointOfView, highlightProtected);
    }

    public PointOfViewTableRenderer(Translator pointOfView, Color background) {
        super(pointOfView, background);
    }

    public PointOfViewTableRenderer(Translator pointOfView, Color background, boolean highlightProtected) {
        super(pointOfView, background, highlightProtected);
    }
}
