/*
 * Translator that maps an ElementNode to its level value; translate casts its argument, so other
 * types fail the cast.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.collections.Translator;

class SpecIdTranslator implements Translator<Object, Object> {

  public Object translateValue(ElementNode value) {
    return value.getLevel();
  }

  @Override
  public Object translate(Object value) {
    return translateValue((ElementNode) value);
  }

}
