package com.misalia.f.icon;

import java.net.URL;

import javax.swing.Icon;

/**
 * Creates icons from a file.
 *
 */
public interface IconFactory {

    /**
     * Loads an image into an icon.
     * @param src   url of the file to load.
     * @param width resized width of the loaded icon
     * @param height    resized height of the loaded icon
     * @return  the created icon
     */
    Icon createIcon(URL src, int width, int height);
}
