/*
 * Reports the bare name of the file held in the owning OpenFileProvider's package-private field,
 * or null before a choice or after a cancelled one.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.codec.Provider;

class OpenFileNameProvider
implements Provider<String,Object>
{
    final OpenFileProvider owner;
    
    OpenFileNameProvider(OpenFileProvider owner)
    {
        this.owner = owner;
    }
    
    public String getFileName(Object context)
    {
        if(owner.selectedFile == null)
        {
            return null;
        }
        return owner.selectedFile.getName();
    }

    @Override
    public String provide(Object context)
    {
        return getFileName(context);
    }
}
