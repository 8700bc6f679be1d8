/*
 * Panel that paints a diagonal gradient over its background, from a darkened top-left corner to a
 * lightened bottom-right corner. Both shades are derived from the current background color and the
 * two factors, which default to 0.9 each.
 */
package com.misalia.app.swing.common;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class GradientPanel extends JPanel {

    private final double topShade;
    private final double bottomShade;

    public GradientPanel(LayoutManager mgr,
                         double topShade,
                         double bottomShade) {
        super(mgr);
        this.topShade = topShade;
        this.bottomShade = bottomShade;
    }

    public GradientPanel(LayoutManager mgr) {
        this(mgr, 0.9, 0.9);
    }

    @Override
    public void paintComponent(Graphics g) {

        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;

        Color cp1 = darken(getBackground(), topShade);
        Color cp2 = lighten(getBackground(), bottomShade);
        int width = getWidth();
        int height = getHeight();
        GradientPaint gp = new GradientPaint(
                0, 0, cp1, width, height, cp2);
        g2d.setPaint(gp);
        g2d.fillRect(0, 0, width, height);
    }

    /**
     * Scales each channel by the factor; with 0.9, a channel of 200 becomes 180.
     */
    private Color darken(Color c, double factor) {

        return new Color(
            Math.max((int)(c.getRed() * factor), 0),
            Math.max((int)(c.getGreen() * factor), 0),
            Math.max((int)(c.getBlue() *  factor), 0));
    }

    private Color lighten(Color c, double factor) {

        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();
        // With factor 0.9, min is 10, so channels from 1 to 9 are raised to 10 before dividing and
        // dark tones still lighten. Pure black becomes 10, 10, 10 directly. After dividing by 0.9,
        // 200 becomes 222, while 240 would give 266 and is capped at 255.
        int min = (int) (1/(1 - factor));

        if (r == 0 && g == 0 && b == 0) {
            return new Color(min, min, min);
        }
        if (r > 0 && r < min) {
            r = min;
        }
        if (g > 0 && g < min) {
            g = min;
        }
        if (b > 0 && b < min) {
            b = min;
        }

        return new Color(Math.min((int)(r /factor), 255),
                         Math.min((int)(g /factor), 255),
                         Math.min((int)(b /factor), 255));
    }

}
