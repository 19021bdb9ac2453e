/*
 * Wraps one delegate object whose type is chosen by the constructor that ran and recorded in kind,
 * so a single class can serve unrelated interfaces: directory lookups, network-cache files, a
 * keyframe list, a ba3 object settled once, cleanup of versioned files and breadcrumb receiver
 * registration. Methods that read delegate cast it to the type they expect, so calling a method
 * meant for another kind fails with ClassCastException. The cache-write path runs writeToCache,
 * which names the file through buildCacheFileName and places it under getNetworkCacheDir.
 * registerReceiver replaces the delegate, which changes what every later call sees.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.internal.zaaa;
import com.google.android.gms.location.LocationSettingsRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CacheFileStore implements e8, TypePair, ResultListener, FileWriteCallback, BreadcrumbRegistrar, StorageDirs {
   // Selects the role of this instance; set by the constructor that created it
   public int kind;

   /**
    * Its runtime type depends on which constructor ran; the methods below cast it without checking
    * kind first.
    */
   public Object delegate;

   public CacheFileStore(VersionedFileCache cache) {
      this.kind = 8;
      this.delegate = cache;
   }

   public CacheFileStore(LocationSettingsRequest request) {
      this.kind = 6;
      this.delegate = request;
   }

   public CacheFileStore(zaaa telemetry) {
      this.kind = 4;
      this.delegate = telemetry;
   }

   /**
    * Builds its own delegate for the kinds listed. Kinds 7, 11 and 14 leave delegate null. Any
    * kind not listed gets an empty ArrayDeque, including kinds such as 3 or 12 that other
    * constructors fill with their argument.
    */
   public CacheFileStore(int kind) {
      this.kind = kind;
      switch (kind) {
         case 2:
            this.delegate = new HashMap<>();
            break;
         case 7:
         case 11:
         case 14:
            break;
         case 10:
            this.delegate = new ba3<>();
            break;
         case 13:
            this.delegate = new HashSet<>();
            break;
         case 15: {
            String[] firstPins = new String[]{"sha256/Wk3uuXMpb+Wy1xjizJC4k0upSu0ZDfI0PdCxgmBwRe0="};
            String[] secondPins = new String[]{"sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng="};
            String[] thirdPins = new String[]{"sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4="};
            qn1.a builder = new qn1.a();
            // Each pin array has one entry, and all are added under the same host pattern, so the
            // list handed to yp holds three entries in first, second, third order.
            ArrayList pins = new ArrayList<>();
            int count = firstPins.length;

            for(int index = 0; index < count; ++index) {
               String pin = firstPins[index];
               pins.add(new yp.b("**.secure.api.service.example", pin));
            }

            count = secondPins.length;

            for(int index = 0; index < count; ++index) {
               String pin = secondPins[index];
               pins.add(new yp.b("**.secure.api.service.example", pin));
            }

            count = thirdPins.length;

            for(int index = 0; index < count; ++index) {
               String pin = thirdPins[index];
               pins.add(new yp.b("**.secure.api.service.example", pin));
            }

            yp pinner = new yp(jv.E0(pins), null, 2);
            // p40.c receives the new pinner together with the builder's previous r before r is
            // overwritten; the qn1 is built from the updated builder afterwards.
            p40.c(pinner, builder.r);
            builder.r = pinner;
            this.delegate = new qn1(builder);
            break;
         }
         case 17:
            // Same result as the (5, 5, MINUTES) constructor
            this.delegate = new z32(bo2.h, 5, 5L, TimeUnit.MINUTES);
            break;
         default:
            this.delegate = new ArrayDeque<>();
      }

   }

   public CacheFileStore(List keyframes) {
      this.kind = 3;
      this.delegate = keyframes;
   }

   public CacheFileStore(DirectorySet directories) {
      this.kind = 12;
      this.delegate = directories;
   }

   public CacheFileStore(lc1 cacheProvider) {
      this.kind = 0;
      this.delegate = cacheProvider;
   }

   public CacheFileStore(z32 pool) {
      this.kind = 17;
      this.delegate = pool;
   }

   /**
    * Java requires the this(...) call to come first, so the p40.h call on timeUnit runs only after
    * the z32 has already been built with it.
    */
   public CacheFileStore(int size, long duration, TimeUnit timeUnit) {
      this(new z32(bo2.h, size, duration, timeUnit));
      p40.h(timeUnit, "timeUnit");
   }

   /**
    * Removes every run of non-word characters from key, then appends extension.g, preceded by
    * .temp for a temporary name. For example, key "my-anim 2" with temporary true becomes
    * lottie_cache_myanim2.temp followed by extension.g. Keys that differ only in punctuation or
    * spaces map to the same name.
    */
   public static String buildCacheFileName(String key, zg0 extension, boolean temporary) {
      StringBuilder builder = Strings.builder("lottie_cache_");
      key = key.replaceAll("\\W+", "");
      if (temporary) {
         key = key + ".temp" + extension.g;
      } else {
         key = key + extension.g;
      }

      return builder.append(key).toString();
   }

   /**
    * Settles the ba3 with an error under the lock task.a. If c is already set, by this method or
    * by completeWith, it returns without changing anything, so the first outcome wins.
    */
   public void failWith(Exception error) {
      ba3 task = (ba3)this.delegate;
      synchronized(task.a) {
         if (task.c) {
            return;
         }

         task.c = true;
         task.e = error;
      }

      // Runs after the lock is released, and only for the call that set c, so it happens at most
      // once per task.
      task.b.b(task);
   }

   /**
    * Mirror of failWith that stores the result in d instead of the error in e; the same
    * first-call-wins rule holds across both methods.
    */
   public void completeWith(Object result) {
      ba3 task = (ba3)this.delegate;
      synchronized(task.a) {
         if (task.c) {
            return;
         }

         task.c = true;
         task.d = result;
      }

      task.b.b(task);
   }

   @Override
   public File getAssetDir() {
      return ((DirectorySet)this.delegate).assetDir;
   }

   /**
    * Only on the main looper's thread does it return a read-only view of the kind-13 HashSet. The
    * view reflects later changes to the set rather than copying it. Any other thread gets a
    * RuntimeException.
    */
   public Set getActivityRefs() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         return Collections.unmodifiableSet((Set)this.delegate);
      } else {
         throw new RuntimeException("Can't remove an activity when not on the UI thread");
      }
   }

   @Override
   public File getCrashDir() {
      return ((DirectorySet)this.delegate).crashDir;
   }

   @Override
   public File getDownloadDir() {
      return ((DirectorySet)this.delegate).downloadDir;
   }

   @Override
   public File getLottieDir() {
      return ((DirectorySet)this.delegate).lottieDir;
   }

   /**
    * Casts the kind-0 delegate to o61 and resolves lottie_network_cache under the cache directory
    * of its a field. A plain file already at that path is deleted so the folder can be made, and
    * the folder is created on any call that finds it missing.
    */
   public File getNetworkCacheDir() {
      o61 provider = (o61)((lc1)this.delegate);
      Objects.requireNonNull(provider);
      File directory = new File(provider.a.getCacheDir(), "lottie_network_cache");
      if (directory.isFile()) {
         directory.delete();
      }

      if (!directory.exists()) {
         directory.mkdirs();
      }

      return directory;
   }

   @Override
   public File getRootDir() {
      return ((DirectorySet)this.delegate).rootDir;
   }

   @Override
   public File getSessionDir() {
      return ((DirectorySet)this.delegate).sessionDir;
   }

   @Override
   public List<c51<PointF>> getKeyframes() {
      return (List)this.delegate;
   }

   @Override
   public boolean hasSingleKeyframe() {
      // True only when the list holds exactly one keyframe and its d() holds. An empty list
      // returns false without reaching get(0), because && short-circuits.
      return ((List)this.delegate).size() == 1 && ((c51)((List)this.delegate).get(0)).d();
   }

   @Override
   public kg<PointF, PointF> buildAnimation() {
      // Decides from the first keyframe alone: if its d() holds, a zo0 over the whole list with
      // argument 1, otherwise an lq1. An empty list throws IndexOutOfBoundsException here.
      if (((c51)((List)this.delegate).get(0)).d()) {
         return (kg<PointF, PointF>)(kg)new zo0((List)this.delegate, 1);
      }

      return new lq1((List)this.delegate);
   }

   @Override
   public void onFileWritten(ZipFileEntry entry, File file, boolean success) {
      ((Set)((ObjectPair)this.delegate).first).add(file);
      if (!success) {
         ((AtomicBoolean)((ObjectPair)this.delegate).second).set(false);
      }

   }

   @Override
   public void registerReceiver(rk receiver) {
      // Overwrites the delegate whatever kind it held, so methods that cast it to another type
      // fail afterwards.
      this.delegate = receiver;
      boolean loggable;
      // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
      // this tag.
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         loggable = true;
      } else {
         loggable = false;
      }

      if (loggable) {
         Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
      }

   }

   /**
    * Deletes each listed file whose name is absent from names and whose stored version differs
    * from the current one; meeting either condition keeps the file. With current version 5, a
    * kept-name file at version 3 stays, an unlisted file at version 5 stays, and an unlisted file
    * at version 3 is removed.
    */
   @Override
   public void deleteStaleFiles(Object names) {
      VersionedFileCache cache = (VersionedFileCache)this.delegate;
      List keptNames = (List)names;
      int currentVersion = cache.versionSource.getVersion();
      for (File file : (ArrayList<File>)(ArrayList)cache.listFiles()) {
         if (!keptNames.contains(file.getName()) && VersionedFileCache.readVersion(file, true) != currentVersion) {
            VersionedFileCache.deleteFile(file);
         }
      }
   }

   /**
    * Copies input in 1024-byte chunks into a temporary-named file in the network cache directory
    * and returns that file, which keeps its .temp name. FileOutputStream truncates any existing
    * file of the same name.
    */
   public File writeToCache(String key, InputStream input, zg0 extension) throws IOException {
      String fileName = buildCacheFileName(key, extension, true);
      File file = new File(this.getNetworkCacheDir(), fileName);

      try {
         OutputStream output = new FileOutputStream(file);
         try {
            byte[] buffer = new byte[1024];

            int read;
            while((read = input.read(buffer)) != -1) {
               output.write(buffer, 0, read);
            }

            output.flush();
         } finally {
            output.close();
         }
      } finally {
         // Input is closed in every case, even when the output cannot be opened, so callers give
         // up ownership of the stream.
         input.close();
      }

      return file;
   }
}
