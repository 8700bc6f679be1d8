/*
 * Paints a BufferedImage scaled to fit the component, keeping its aspect ratio, and reports a
 * preferred size based on that image. A constructor or setImage supplies the image and its size.
 * paint rescales the image again on every call. It then writes the drawn size back into the same
 * Dimension that getPreferredSize hands out.
 */
package com.misalia.app.swing.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

//CSOFF: Header

public class ImagePanel extends Component {

	BufferedImage image = null;
	/**
	 * This is one mutable Dimension returned directly by getPreferredSize, and paint overwrites it
	 * in place with the size it last drew.
	 */
	Dimension size;

	public ImagePanel() {
		size = new Dimension(10, 10);
	}

	public ImagePanel(BufferedImage image) {
		this.image = image;
		// The image must not be null, because its width and height are read at once.
		size = new Dimension(image.getWidth(), image.getHeight());
	}

	public void setImage(BufferedImage image) {
		this.image = image;
		size = new Dimension(image.getWidth(), image.getHeight());
		setSize(size);
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		if (image == null) {
			return;
		}
		// scale to fit while keeping the aspect ratio, at least 10x10, centered
		final int ratio1 = 1000 * getWidth() / image.getWidth();
		final int ratio2 = 1000 * getHeight() / image.getHeight();
		final int ratio = Math.min(ratio1, ratio2);
		int width1 = image.getWidth() * ratio / 1000;
		int height1 = image.getHeight() * ratio / 1000;
		if (width1 < 10) {
			width1 = 10;
		}
		if (height1 < 10) {
			height1 = 10;
		}
		final int x = (getWidth() - width1) / 2;
		final int y = (getHeight() - height1) / 2;

		final Image image1 = image.getScaledInstance(width1, height1, Image.SCALE_AREA_AVERAGING);
		g.drawImage(image1, x, y, null);
		size.setSize(width1, height1);
	}

	@Override
	public Dimension getPreferredSize() {
		return size;
	}

}
