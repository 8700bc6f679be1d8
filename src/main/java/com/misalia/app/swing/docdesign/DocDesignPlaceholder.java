/*
 * Declares an empty package-private class that has no members or behaviour.
 */
package com.misalia.app.swing.docdesign;

class DocDesignPlaceholder {
}
