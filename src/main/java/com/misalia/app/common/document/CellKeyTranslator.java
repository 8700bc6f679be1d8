/*
 * Translator that maps a DrillDownSpec to its name; translate casts its Object argument, so other
 * types fail the cast.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.collections.Translator;

class CellKeyTranslator implements Translator<Object, Object>{

  public Object translateValue(DrillDownSpec value) {
    return value.getName(); 
  }

  @Override
  public Object translate(Object value){
    return translateValue((DrillDownSpec)value);
  }

}
