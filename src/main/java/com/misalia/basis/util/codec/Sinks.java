package com.misalia.basis.util.codec;

import com.misalia.basis.util.collections.Processor;
import javax.inject.Inject;

/** Static access to the injected {@link SinkRegistry}. */
@Deprecated
public final class Sinks {

   /**
    * Filled by static injection. Every forwarding method below needs this registry to have been
    * injected before it is first called.
    */
   @Inject
   static SinkRegistry registry;
   
   public static void addSink(LogSink sink) { registry.addSink(sink); }
   
   public static void removeSink(LogSink sink) { registry.removeSink(sink); }
   
   public static void forEach(Processor<LogSink> proc) { registry.forEach(proc); }
   
   public static void log(String content) { registry.log(content); }
}
