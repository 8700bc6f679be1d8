/*
 * Translator that maps a ValidationSpec to its rule name; translate casts its argument, so other
 * types fail the cast.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.collections.Translator;

class TextKeyTranslator implements Translator<Object, Object>{

  public Object translateValue(ValidationSpec value) {
    return value.getRuleName(); 
  }

  @Override
  public Object translate(Object value){
    return translateValue((ValidationSpec)value);
  }

}
