/*
 * An icon factory that loads an SVG from a URL with FlatLaf's FlatSVGIcon and derives a copy
 * scaled to the requested width and height.
 */
package com.misalia.app.swing.icons;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.net.URL;

import javax.inject.Singleton;
import javax.swing.Icon;

@Singleton
public class SvgIconFactory implements com.misalia.f.icon.IconFactory {
  public Icon createIcon(URL source, int width, int height) {
    return new FlatSVGIcon(source).derive(width, height);
  }
}
