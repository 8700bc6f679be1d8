package com.misalia.f.icon;

import java.net.URL;

import javax.inject.Inject;
import javax.swing.Icon;

/**
 * Infrastructure for loading icons
 */
public class IconLoader {

    /**
     * Set by static injection in ToolkitModule. loadIcon throws NullPointerException until the
     * injector has run.
     */
    @Inject
    static IconFactory factory;

    /**
     * Loading the specified icon.
     * @param src   Url from where the icon will be loaded
     * @param width resized width of the icon
     * @param height    resized height of the icon
     * @return the icon created by the injected factory
     */
    @Deprecated
    public static Icon loadIcon(URL src, int width, int height) {
        return factory.createIcon(src, width, height);
    }
}
