/*
 * Callback FormPanel runs after an editor's text changes or focus leaves it.
 */
package com.misalia.app.common.binding;

public interface FormChangeListener {

    void onChange();
}
