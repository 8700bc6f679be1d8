package com.misalia.basis.util.codec;

import com.misalia.basis.util.io.StreamUtil;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

/**
 * Lightweight md5 hash abstraction that can be compared in an efficient way.
 */
public final class Digest implements Serializable {

   public static final String ALGORITHM = "md5";

   /**
    * Has zero-length content, so size() returns 0.
    */
   public static final Digest EMPTY = new Digest(new byte[0]);

   public static Digest fromResultSet(ResultSet rs, String label) {
      try {
         byte[] content = rs.getBytes(label);
         // A SQL NULL gives null, not an empty digest.
         if(content==null)
            return null;
         return new Digest(content);
      } catch (Throwable ex) {
         throw rethrow(ex);
      }
   }

   /** Creates a digest from a copy of the given byte array. */
   public static Digest wrap(byte[] src) {
      if(src==null)
         return null;
      // Copied, so later changes to src do not alter this digest.
      return new Digest(ByteUtils.copyOf(src));
   }

   public static Digest fromStream(InputStream in) throws IOException {
      if(in==null)
         return null;

      // The whole stream becomes the digest's bytes as they are; nothing is hashed.
      byte[] bytes = StreamUtil.readBytes(in);
      return new Digest(bytes);
   }

   public static Digest fromText(String text) {
      if(text==null)
         return null;
      byte[] src = TextUtils.fromHex(text);
      return new Digest(src);
   }

   public static Digest md5Of(byte[] content) {
      if(content==null)
         return null;
      try {
         // Errors from the checked algorithm lookup are wrapped in an unchecked exception.
         MessageDigest md = MessageDigest.getInstance(ALGORITHM);
         md.update(content);
         return new Digest(md.digest());
      } catch (Exception ex) {
         throw new RuntimeException(ex);
      }
   }

   /** Convenience to create a {@link Digest} instance for the string form of the given object. */
   public static Digest md5OfObject(Object object) {
      if(object==null)
         return null;
      return md5Of(TextUtils.getBytes(object.toString(), TextUtils.UTF_8));
   }

   private final byte[] bytes;

   private Digest(byte[] content) {
      // Stores the array without copying. copyBytes is the way to hand out a modifiable copy.
      this.bytes = content;
   }

   /** Creates a copy of this digest's binary content. */
   public byte[] copyBytes() {
      return ByteUtils.copyOf(this.bytes);
   }

   public InputStream toStream() {
      return new ByteArrayInputStream(bytes);
   }

   /** Sets this digest as the parameter at the given index of the given statement. */
   public void setParameter(PreparedStatement statement, int index) {
      try {
         statement.setBytes(index, bytes);
      } catch (Throwable ex) {
         throw rethrow(ex);
      }
   }

   @Override
   public boolean equals(Object obj) {
      if(this==obj)
         return true;
      if(!(obj instanceof Digest))
         return false;

      Digest o = (Digest) obj;
      // Compares by content: two digests with the same bytes are equal whatever array holds them,
      // and hashCode follows the same content.
      if(!Arrays.equals(this.bytes, o.bytes))
         return false;
      return true;
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(this.bytes);
   }

   @Override
   public String toString() {
      return TextUtils.toHex(this.bytes);
   }
   
   public Digest md5Digest() {
      return md5Of(bytes);
   }
   
   public int size() {
      return bytes.length;
   }

   /** Throws the given exception unchanged, also if it is a checked one. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
      // The cast is unchecked and erased at runtime, so the original exception propagates
      // unwrapped. The return type lets callers write "throw rethrow(ex)".
      throw (T) ex;
   }
}
