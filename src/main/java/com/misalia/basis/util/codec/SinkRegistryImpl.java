package com.misalia.basis.util.codec;

import com.misalia.basis.util.collections.Processor;
import javax.inject.Singleton;

/** A thread local sink stack. */
@Singleton
public class SinkRegistryImpl implements SinkRegistry {

   private final ThreadLocalStack<LogSink> stack = new ThreadLocalStack<>(LogSink.class);
   
   public SinkRegistryImpl() {
   }

   /**
    * Pushes a new {@link LogSink} as a {@linkplain ThreadLocal} for the current Thread.
    * 
    * <p>
    * <b>WARNING: Do not forget to remove this sink again!</b>
    * </p>
    * 
    * <p>
    * The most recently added sink is invoked first to process messages.
    * </p>
    * 
    * @param sink
    *    The {@link LogSink} to push.
    * @see #removeSink(LogSink)
    */
   @Override
   public void addSink(LogSink sink) {
      // A null sink is ignored by the stack.
      stack.push(sink);
   }
   
   /**
    * Removes an instance of {@link LogSink} from the {@link ThreadLocal} stack for the current
    * Thread.
    * 
    * @param sink
    *    The sink to remove.
    * @see #addSink(LogSink)
    */
   @Override
   public void removeSink(LogSink sink) {
      stack.remove(sink);
   }
   
   @Override
   public void forEach(Processor<LogSink> proc) {
      stack.forEach(proc);
   }
   
   /**
    * Sends the given message to all active sinks for the current thread.
    * @param content The message to log to all active sinks.
    */
   @Override
   public void log(String content) {
      // This is a snapshot array. Sinks added or removed while logging take effect only with the
      // next message.
      LogSink[] sinks = stack.current();
      if(sinks==null)
         return;
      
      // Sinks run newest first. An exception thrown by one sink skips all the remaining sinks.
      for(LogSink sink : sinks) {
         sink.log(content);
      }
   }
}
