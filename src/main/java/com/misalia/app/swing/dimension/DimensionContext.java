/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.misalia.app.swing.dimension;

class DimensionContext {
}
