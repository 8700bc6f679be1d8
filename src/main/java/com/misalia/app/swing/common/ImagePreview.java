/*
 * A component that paints one image scaled to fit, keeping its aspect ratio, and centred. It
 * reports the size last drawn as its preferred size. With no image it paints nothing and prefers
 * 10 by 10.
 */
package com.misalia.app.swing.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ImagePreview extends Component {

  BufferedImage image = null;
  Dimension size;

  public ImagePreview() {
    size = new Dimension(10, 10);
  }

  public ImagePreview(BufferedImage image) {
    this.image = image;
    size = new Dimension(image.getWidth(), image.getHeight());
  }

  /**
   * The image must not be null, because its width and height are read at once.
   */
  public void setImage(BufferedImage image) {
    this.image = image;
    size = new Dimension(image.getWidth(), image.getHeight());
    setSize(size);
    repaint();
  }

  @Override
  public void paint(Graphics graphics) {

    if (image == null)
      return;

    // The scale is kept in thousandths to stay in integers. A 200x100 component with a 400x100
    // image gives factors 500 and 1000; the smaller, 500, draws 200x50 at y 25.
    int factor = Math.min(1000 * this.getWidth() / image.getWidth(),
        1000 * this.getHeight() / image.getHeight());

    int width = image.getWidth() * factor / 1000;
    int height = image.getHeight() * factor / 1000;

    if (width < 10) {
      width = 10;
    }

    if (height < 10) {
      height = 10;
    }

    int x = (this.getWidth() - width) / 2;
    int y = (this.getHeight() - height) / 2;

    graphics.drawImage(image.getScaledInstance(width, height, Image.SCALE_AREA_AVERAGING),
        x, y, null);

    size.setSize(width, height);

  }

  @Override
  public Dimension getPreferredSize() {
    return size;
  }

}
