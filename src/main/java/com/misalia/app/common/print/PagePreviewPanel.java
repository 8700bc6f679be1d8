/*
 * Panel that shows one page image at a percentage scale. The constructor fixes the scaled size,
 * and the preferred, minimum and maximum sizes all report that size plus the border insets.
 * Painting keeps only the translation of the current Graphics transform and folds its scale into
 * the image size, so the image is resampled smoothly at device resolution instead of being
 * stretched. It then restores the full transform before painting the matte border.
 */
package com.misalia.app.common.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

/**
 * Scalable panel rendering a preview page image.
 */
class PagePreviewPanel extends JPanel {
    private BufferedImage image;
    private int scaledWidth;
    private int scaledHeight;
    final PrintPreviewDialog preview;

    PagePreviewPanel(PrintPreviewDialog preview, int scale, BufferedImage image) {
        super();
        this.preview = preview;
        this.image = image;
        setBackground(Color.white);
        setBorder(new MatteBorder(1, 1, 2, 2, Color.black));
        // setScale must run after the image is assigned, because it reads the image's width and
        // height.
        setScale(scale);
    }
    /**
     * Sets previewed page size percentage and adjusts canvas accordingly.
     * @param percent the percentage scale
     */
    private void setScale(int percent) {
        // Integer math truncates: an 850-pixel-wide image at 75 percent gives 850*75/100 = 637.
        scaledWidth  = image.getWidth(this)  * percent / 100;
        scaledHeight = image.getHeight(this) * percent / 100;
    }
    /* (non-Javadoc)
     * @see javax.swing.JComponent#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        Insets insets = getInsets();
        return new Dimension(
                scaledWidth + insets.left + insets.right,
                scaledHeight + insets.top + insets.bottom);
    }
    /* (non-Javadoc)
     * @see javax.swing.JComponent#getMaximumSize()
     */
    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getMinimumSize()
     */
    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /* (non-Javadoc)
     * @see java.awt.Container#paint(java.awt.Graphics)
     */
    @Override
    public void paint(Graphics graphics) {
        Graphics2D g2D = (Graphics2D) graphics;
        AffineTransform transform = new AffineTransform(g2D.getTransform());
        // Drops the scale and any shear of the incoming transform and keeps its offset, so the
        // image is not scaled a second time when it is drawn.
        g2D.setTransform(AffineTransform.getTranslateInstance(transform.getTranslateX(), transform.getTranslateY()));
        // Applies the dropped scale to the size instead; 637 pixels at scale 2.0 becomes 1274, and
        // the smooth rescale produces that many pixels.
        int viewWidth = (int) (scaledWidth * transform.getScaleX());
        int viewHeight = (int) (scaledHeight * transform.getScaleY());
        Image scaledImage = image.getScaledInstance(viewWidth, viewHeight, Image.SCALE_SMOOTH);
        // paint white background
        g2D.setColor(getBackground());
        g2D.fillRect(0, 0, viewWidth, viewHeight);
        // paint image
        g2D.drawImage(scaledImage, 0, 0, this);
        // reset transform before painting border
        g2D.setTransform(transform);
        paintBorder(g2D);
    }
}
