/*
 * Gives drawing code read access to one RenderContext: its graphics, two font sets and a
 * TextWrapper built once over the context's text cache.
 */
package com.misalia.app.common.master;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import com.misalia.app.common.layout.TextWrapper;

class DrawContext {
    private final RenderContext state;
    private final TextWrapper cache;

    protected DrawContext(RenderContext state) {
        this.state = state;
        this.cache = new TextWrapper(state.textCache);
    }

    /**
     * The regular accessors read the context's title font, metrics and height, while the bold
     * accessors read its body ones.
     */
    Font getRegularFont() {
        return state.titleFont;
    }

    FontMetrics getRegularFontMetrics() {
        return state.titleMetrics;
    }

    int getRegularSize() {
        return state.titleHeight;
    }

    Font getBoldFont() {
        return state.bodyFont;
    }

    FontMetrics getBoldFontMetrics() {
        return state.bodyMetrics;
    }

    int getBoldSize() {
        return state.bodyHeight;
    }

    Graphics2D getGraphics() {
        return state.graphics;
    }

    TextWrapper getCache() {
        return cache;
    }
}
