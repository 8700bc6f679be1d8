package com.misalia.basis.util.codec;

import com.misalia.basis.util.collections.Processor;

/** Abstraction for the code that manages all active sinks. */
public interface SinkRegistry extends LogSink {

   /**
    * Pushes a new {@link LogSink} as a {@linkplain ThreadLocal} for the current Thread.
    * 
    * <p><b>WARNING: Do not forget to remove this sink again!</b></p>
    * 
    * <p>The most recently added sink is invoked first to process messages.</p>
    * 
    * @param sink The {@link LogSink} to push.
    * @see #removeSink(LogSink)
    */
   public void addSink(LogSink sink);

   /**
    * Removes an instance of {@link LogSink} from the {@link ThreadLocal} stack for the current
    * Thread.
    * 
    * @param sink The sink to remove.
    * @see #addSink(LogSink)
    */
   public void removeSink(LogSink sink);

   /**
    * Invokes the given {@link Processor} on all the {@linkplain #addSink(LogSink) active sinks} in
    * proper (reversed inserted) order.
    */
   public void forEach(Processor<LogSink> proc);
}
