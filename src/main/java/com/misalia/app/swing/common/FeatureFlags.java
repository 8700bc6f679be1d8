/*
 * Holds one compile-time switch, ENABLED, fixed to false.
 */
package com.misalia.app.swing.common;

public class FeatureFlags {
    public static final boolean ENABLED = false;
}
