package com.misalia.app.swing.common;

import com.misalia.app.common.ui.FormGadgetBase;

/**
 * Model type parameter for TextDialog; it adds no state.
 */
class TextViewerModel extends FormGadgetBase {

}
