package com.misalia.app.common.mlgadgets;

/**
 * The window that a program's information pages are shown in (the {@link PanelHost} is one), under
 * the name the application's basic information page gives it.
 */
public interface UiResources extends GadgetManager {
}
