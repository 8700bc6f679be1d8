package com.misalia.app.swing.layout;

/**
 * Lays out the components of a SpringLayout panel as a grid ({@link SpringGridUtils}).
 */
public class SpringUtilities extends SpringGridUtils {
}
