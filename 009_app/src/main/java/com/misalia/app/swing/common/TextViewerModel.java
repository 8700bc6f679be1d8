package com.misalia.app.swing.common;

import com.misalia.app.common.ui.FormGadgetBase;

/**
 * Model type parameter for TextViewerDialog; it adds no state.
 */
class TextViewerModel extends FormGadgetBase {

}
