/*
 * Holds one NumberFormatSpec that can be read or replaced; null means no formatting.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.basis.format.NumberFormatSpec;

public interface FormatHolder {
    
    Object getValue();
    
    NumberFormatSpec getFormat();
    
    void setFormat(NumberFormatSpec cfg);
    
}
