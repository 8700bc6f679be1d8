/*
 * Supplies the bare name, without directory, of the file an InputStreamProvider currently holds as
 * selected, or null when there is none; the context argument is ignored.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.codec.Provider;

class InputFileNameProvider
implements Provider<String,Object>
{
    final InputStreamProvider owner;
    
    InputFileNameProvider(InputStreamProvider owner)
    {
        super();
        this.owner = owner;
    }
    
    public String getFileName(Object context)
    {
        if(owner.getFile() == null)
        {
            return null;
        }
        return owner.getFile().getName();
    }

    @Override
    public String provide(Object context)
    {
        return getFileName(context);
    }
}
