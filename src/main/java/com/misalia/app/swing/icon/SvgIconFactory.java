/*
 * Creates Swing icons by loading SVG from a URL with FlatLaf's FlatSVGIcon, scaled to the
 * requested width and height.
 */
package com.misalia.app.swing.icon;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.f.icon.IconFactory;

import java.net.URL;

import javax.inject.Singleton;
import javax.swing.Icon;

@Singleton
public class SvgIconFactory implements IconFactory {

    public Icon createIcon(URL source, int width, int height) {
        return new FlatSVGIcon(source).derive(width, height);
    }

}
