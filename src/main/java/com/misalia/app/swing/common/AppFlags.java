/*
 * Holds one compile-time flag, DEBUG, fixed to false.
 */
package com.misalia.app.swing.common;

/**
 * Application-wide flags.
 */
public class AppFlags {
  public static final boolean DEBUG = false;
}
