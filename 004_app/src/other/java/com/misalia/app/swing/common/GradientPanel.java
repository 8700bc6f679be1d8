/*
 * Fills the panel with a diagonal gradient, from the top-left to the bottom-right corner, derived
 * from its background colour. paintComponent lets JPanel paint first, then covers the whole area
 * with a start colour darkened by topShade and an end colour brightened by bottomShade.
 */
package com.misalia.app.swing.common;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/** Applies a background gradient to a component. */
public class GradientPanel extends JPanel {
  private final double topShade;
  private final double bottomShade;

  public GradientPanel(LayoutManager lm, double topShade, double bottomShade) {
    super(lm);
    this.topShade = topShade;
    this.bottomShade = bottomShade;
  }

  public GradientPanel(LayoutManager lm) {
    // With the 0.9 defaults, a background channel of 200 starts at 180 and ends at 222 (200 / 0.9,
    // truncated).
    this(lm, 0.9d, 0.9d);
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2d = (Graphics2D) g;
    Color top = shade(getBackground(), topShade);
    Color bottom = brighten(getBackground(), bottomShade);
    int w = this.getWidth();
    int h = this.getHeight();
    GradientPaint gp = new GradientPaint(0, 0, top, w, h, bottom);
    g2d.setPaint(gp);
    g2d.fillRect(0, 0, w, h);
  }

  private Color shade(final Color c, final double pct) {
    return new Color(
        Math.max((int) (c.getRed() * pct), 0),
        Math.max((int) (c.getGreen() * pct), 0),
        Math.max((int) (c.getBlue() * pct), 0));
  }

  private Color brighten(final Color c, final double level) {
    int red = c.getRed();
    int green = c.getGreen();
    int blue = c.getBlue();
    // For level 0.9 the threshold is 10: pure black becomes (10,10,10), a channel of 5 is lifted
    // to 10 before division and ends at 11, and zero channels of other colours stay zero.
    int threshold = (int) (1d / (1d - level));
    // avoid darkening completely
    if (red == 0 && green == 0 && blue == 0) {
      return new Color(threshold, threshold, threshold);
    }
    // raise to threshold
    if (red > 0 && red < threshold) {
      red = threshold;
    }
    if (green > 0 && green < threshold) {
      green = threshold;
    }
    if (blue > 0 && blue < threshold) {
      blue = threshold;
    }
    // brighten
    return new Color(
        Math.min((int) (red / level), 255),
        Math.min((int) (green / level), 255),
        Math.min((int) (blue / level), 255));
  }
}
