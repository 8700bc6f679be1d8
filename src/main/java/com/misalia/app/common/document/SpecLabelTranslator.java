/*
 * Translator that builds a display label per node: describe2 for a column/row, LOOP followed by
 * the target dimension in parentheses for a loop, and AXIS for anything else.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.collections.Translator;

class SpecLabelTranslator implements Translator<Object, Object>{

  public Object translateValue(ElementNode value) {
    if ( value instanceof EditableColumnRowSpec) {
      return ((EditableColumnRowSpec) value).describe2();
    } else if (value instanceof LoopSpec) {
      return "LOOP (" + ((LoopSpec) value).getTargetDimension() + ")";
    }

    return "AXIS";
  }

  @Override
  public Object translate(Object value){
    return translateValue((ElementNode)value);
  }

}
