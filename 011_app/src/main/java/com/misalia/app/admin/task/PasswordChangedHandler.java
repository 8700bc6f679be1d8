package com.misalia.app.admin.task;

import com.misalia.basis.util.importer.FieldHandler;

class PasswordChangedHandler implements FieldHandler
{
    final UserAccountImporter owner;
    
    PasswordChangedHandler( final UserAccountImporter owner )
    {
        this.owner = owner;
    }

    /**
     * Does nothing, so PASSWORD_CHANGED_ON values are accepted but never applied.
     */
    @Override
    public void onChange( final Object newValue, final Object existing )
    {
    }
}
