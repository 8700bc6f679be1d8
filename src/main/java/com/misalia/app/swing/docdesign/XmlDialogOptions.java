/*
 * Declares a DialogOptions subclass that adds no members of its own.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.actions.DialogOptions;

class XmlDialogOptions extends DialogOptions{};
