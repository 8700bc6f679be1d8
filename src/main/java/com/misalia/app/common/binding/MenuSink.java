/*
 * Target that menu-building code appends items and separators to, in order.
 */
package com.misalia.app.common.binding;

import javax.swing.JMenuItem;

interface MenuSink {
    public void addSeparator();
    void addItem(JMenuItem spec);
}
