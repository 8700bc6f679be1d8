/*
 * Guice module that asks for static injection into ApplicationDocumentMapper and
 * UserAccountImporter, which fills the importer's optional static auditor field when one is bound.
 */
package com.misalia.app.module;

import com.google.inject.AbstractModule;
import com.misalia.app.admin.task.UserAccountImporter;
import com.misalia.app.creation.ApplicationDocumentMapper;

public class UserAccountModule extends AbstractModule
{
    @Override
    protected void configure()
    {
        this.requestStaticInjection( ApplicationDocumentMapper.class );
        this.requestStaticInjection( UserAccountImporter.class );
    }
}
