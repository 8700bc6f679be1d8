/*
 * Creates a SessionRunner for write work from two runnables and a message listener. The Assisted
 * names tell apart the two parameters of the same Runnable type during assisted injection.
 */
package com.misalia.basis.blob;

import com.google.inject.assistedinject.Assisted;
import com.misalia.basis.message.MessageListener;

public interface BlobTaskFactory {

    SessionRunner createWriteTask(
            @Assisted("preparatorRunnable") Runnable preparatorRunnable,
            @Assisted("finisherRunnable") Runnable finisherRunnable,
            MessageListener listener );
}
