/*
 * Paints its BufferedImage scaled to fit the component and centred, and reports the last painted
 * size as its preferred size.
 */
package com.misalia.app.swing.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * イメージを領域の中央に縦横比を保って描画するコンポーネント。
 */
public class ImagePanel extends Component {

	BufferedImage image = null;

	Dimension size;

	public ImagePanel() {
		super();

		size = new Dimension(10, 10);
	}

	/**
	 * コンストラクタ。
	 * @param image 描画するイメージ
	 */
	public ImagePanel(final BufferedImage image) {
		super();

		this.image = image;
		this.size = new Dimension(image.getWidth(), image.getHeight());
	}

	/**
	 * イメージを設定する。
	 * @param bImage 新しいイメージ
	 */
	public void setImage(final BufferedImage bImage) {
		this.image = bImage;
		this.size = new Dimension(image.getWidth(), image.getHeight());
		setSize(size);
		repaint();
	}

	@Override
	public void paint(final Graphics g) {
		if (image == null) {
			return;
		}

		// 縮尺率（千分率）の算出
		int rate = Math.min(
				1000 * this.getWidth() / image.getWidth(),
				1000 * this.getHeight() / image.getHeight());

		// rate is the fit ratio in thousandths, taken from the tighter of the two axes. A 400x400
		// image in a 200x100 panel gives rate min(500, 250) = 250, so it is drawn 100x100 at x =
		// 50, y = 0. Each side is floored at 10 pixels, so a very small panel can clip the image.
		int width = image.getWidth() * rate / 1000;
		int height = image.getHeight() * rate / 1000;
		width = (width < 10) ? 10 : width;
		height = (height < 10) ? 10 : height;

		int x = (this.getWidth() - width) / 2;
		int y = (this.getHeight() - height) / 2;

		// 拡大・縮小
		final Image scaled = image.getScaledInstance(
				width, height, Image.SCALE_AREA_AVERAGING);

		g.drawImage(scaled,  x, y, null);

		// size の更新
		size.setSize(width, height);
	}

	@Override
	public Dimension getPreferredSize() {
		return size;
	}
}
