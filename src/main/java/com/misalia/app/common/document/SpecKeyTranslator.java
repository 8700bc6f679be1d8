/*
 * Translator that maps a ParameterSpec to the name of its position; translate casts its argument,
 * so other types fail the cast.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.collections.Translator;

class SpecKeyTranslator implements Translator<Object, Object>{

  public Object translateValue(ParameterSpec value) {
    return value.getPosition().getName();
  }

  @Override
  public Object translate(Object value){
    return translateValue((ParameterSpec)value);
  }

}
