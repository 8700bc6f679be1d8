/*
 * Supplies the desktop icon images for injection by rendering the one SVG resource named after the
 * injected client id once per configured size. The list keeps the order of the size list, and each
 * call to get loads and renders the icons again.
 */
package com.misalia.app.swing.common;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Image;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * Provides the desktop icon of the client in each configured size.
 */
public class DesktopIconsProvider implements Provider<List<Image>> {

    private final List<Integer> sizes;

    private final String clientId;

    @Inject
    public DesktopIconsProvider(
        @Named("app.desktop_icon_sizes") List<Integer> sizes,
        @Named("app.java_client_id") String clientId) {

        this.sizes = sizes;
        this.clientId = clientId;
    }

    public List<Image> loadIcons() {

        // Each size becomes a square image; for example, size 32 gives a 32 by 32 image. The
        // resource is looked up through the class loader for every size.
        return sizes.stream()
            .map(size -> new FlatSVGIcon(getClass().getClassLoader().getResource(
            "icons/desktop/" + clientId + ".svg")).derive(size, size).getImage())
            .collect(Collectors.toList());
    }

    @Override
    public List<Image> get() {
        return loadIcons();
    }
}
