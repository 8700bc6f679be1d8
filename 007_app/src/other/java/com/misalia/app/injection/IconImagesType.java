/*
 * Captures List<Image> as a Guice type key for the desktop icon images binding.
 */
package com.misalia.app.injection;

import com.google.inject.TypeLiteral;

import java.awt.Image;
import java.util.List;

class IconImagesType extends TypeLiteral<List<Image>> {
        final AppModule module;

    IconImagesType(AppModule module) {
        this.module = module;
    }
}
