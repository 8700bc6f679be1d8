package com.misalia.basis.label;

/**
 * Passes a new label to {@link #handle(Label)} only when valid.
 */
public abstract class AbstractLabelListener
    extends AbstractTextListener
    implements LabelHolder
{
    @Override
    public final void setLabel(Label newLabel) {
        // While the listener is not valid, the new label is dropped without notice.
        if (!isValid()) {
            return;
        }
        
        handle(newLabel);
    }
    
    /**
     * Handles the new label.
     */
    protected abstract void handle(Label newLabel);
}
