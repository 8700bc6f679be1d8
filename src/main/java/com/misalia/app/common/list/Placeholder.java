/*
 * Declares an empty final class with no fields or methods.
 */
package com.misalia.app.common.list;

public final class Placeholder {}
