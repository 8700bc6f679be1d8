/*
 * Supplies the column handler that UserAccountImporter returns for the PASSWORD_CHANGED_ON column,
 * and keeps the importer that created it.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.util.csv.ColumnHandler;

class PasswordChangedHandler implements ColumnHandler
{
    final UserAccountImporter owner;
    
    PasswordChangedHandler( final UserAccountImporter owner )
    {
        this.owner = owner;
    }

    @Override
    public void handleField( final Object target, final String value )
    {
    }
}
