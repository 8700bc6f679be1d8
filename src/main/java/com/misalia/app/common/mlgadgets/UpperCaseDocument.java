/*
 * Plain text document that upper-cases each inserted string using the default locale's rules
 * before storing it, and ignores null insertions.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class UpperCaseDocument extends PlainDocument
{
    public UpperCaseDocument()
    {
        super();
    }
    
    @Override
    public void insertString(int offset, String text, AttributeSet attrSet) throws BadLocationException
    {
        if(text == null)
        {
            return;
        }
        // Text arriving through replace also reaches this method, so "abc" is stored as "ABC"
        // whether it was typed or pasted.
        super.insertString(offset, text.toUpperCase(), attrSet);
    }
}
