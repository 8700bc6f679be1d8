/*
 * Undecorated startup window that shows one image, built from four resolution variants and
 * centered on the screen. The constructor loads the images, packs, centers the window and makes a
 * mouse press close it. componentShown starts a one-shot 2000 ms timer, whose listener closes the
 * window on the event thread and then runs the task given to setOnFinished.
 */
package com.misalia.app.swing.common;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BaseMultiResolutionImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

public class SplashWindow extends JWindow implements ComponentListener {
    private static final List<String> splashImageNames = Collections.unmodifiableList(Arrays.asList(new String[]
{"fusion_place-splash.png", "fusion_place-splash@2x.png", "fusion_place-splash@3x.png", "fusion_place-splash@4x.png"}));
    /**
     * Read by SplashCloseRunner after closing; it stays null unless setOnFinished is called.
     */
    Runnable onFinished;

    public SplashWindow(Frame owner) {
        super(owner);
        JLabel splash_label = new JLabel(loadSplashImage());
        getContentPane().add(splash_label, "Center");
        pack();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension labelSize = splash_label.getPreferredSize();
        // Centers the window by halving both sizes. For example, a 1920x1080 screen and a 600x400
        // image give (960-300, 540-200) = (660, 340).
        setLocation((screen.width / 2) - (labelSize.width / 2), (screen.height / 2) - (labelSize.height / 2));
        addMouseListener(new SplashMouseListener(this));
    }

    public void setOnFinished(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    public void close() {
        setVisible(false);
        dispose();
    }

    @Override
    public void componentHidden(ComponentEvent event) {
    }

    @Override
    public void componentMoved(ComponentEvent event) {
    }

    @Override
    public void componentResized(ComponentEvent event) {
    }

    @Override
    public void componentShown(ComponentEvent event) {
        Timer cancel = new Timer(2000, new SplashTimerListener(this));
        // Without setRepeats(false) the timer would fire every 2000 ms.
        cancel.setRepeats(false);
        cancel.start();
    }

    private ImageIcon loadSplashImage() {
        ClassLoader loader = getClass().getClassLoader();
        // Array slots match the name list, so the 1x image comes first, as
        // BaseMultiResolutionImage takes its first image as the base.
        Image[] splashImages = new Image[splashImageNames.size()];
        for (int i = 0; i < splashImageNames.size(); i++) {
            // Each name is looked up under images/ through this class's loader.
            Image image = Toolkit.getDefaultToolkit().createImage(loader.getResource("images/" + splashImageNames.get(i)));
            // wait until the image size is known
            while (image.getWidth(null) == -1) {
            }
            splashImages[i] = image;
        }
        return new ImageIcon(new BaseMultiResolutionImage(splashImages));
    }
}
