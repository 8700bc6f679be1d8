package com.misalia.app.common.master;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import com.misalia.basis.util.collections.Translator;

/**
 * The graphics, fonts and text cache with which a master layout draws: titles at the title
 * font, bodies at the body font.
 */
final class RenderContext {
	/** The stroke of the lines between rows. */
	static final Stroke dashedStroke = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
			new float[] { 2f, 2f }, 0f);

	final Graphics2D graphics;
	final Translator<String, String> textCache;
	final Font titleFont;
	final FontMetrics titleMetrics;
	final int titleHeight;
	final Font bodyFont;
	final FontMetrics bodyMetrics;
	final int bodyHeight;

	RenderContext(Graphics2D graphics, Translator<String, String> textCache, Font titleFont, Font bodyFont) {
		this.graphics = graphics;
		this.textCache = textCache;
		this.titleFont = titleFont;
		this.titleMetrics = graphics.getFontMetrics(titleFont);
		this.titleHeight = titleMetrics.getHeight();
		this.bodyFont = bodyFont;
		this.bodyMetrics = graphics.getFontMetrics(bodyFont);
		this.bodyHeight = bodyMetrics.getHeight();
	}
}
