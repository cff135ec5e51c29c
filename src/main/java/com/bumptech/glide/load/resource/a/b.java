/*
 * Holds one byte array, passed through j.a at construction, and reports byte[].class from c(), its
 * length from e(), the stored array from a() and d(); f() does nothing.
 */
package com.bumptech.glide.load.resource.a;

import com.bumptech.glide.f.j;
import com.bumptech.glide.load.engine.v;

public class b implements v<byte[]> {
   private final byte[] a;

   public b(byte[] bytes) {
      this.a = j.a(bytes);
   }

   @Override
   public Class<byte[]> c() {
      return byte[].class;
   }

   public byte[] a() {
      return this.a;
   }

   @Override
   public int e() {
      return this.a.length;
   }

   @Override
   public Object d() {
      return this.a();
   }

   @Override
   public void f() {
   }
}
