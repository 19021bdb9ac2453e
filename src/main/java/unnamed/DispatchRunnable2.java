/*
 * Wraps one target with a numeric kind so that a single Runnable type can carry several unrelated
 * deferred actions. The actions cover carousel transitions, task queues, media-player DRM sessions
 * and views, a media codec, installation ids and a service store. Each target is fixed when the
 * object is built and is never reassigned. run() reads it afresh every time it is called.
 */
package unnamed;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import io.healthy.core.exam.BaseService;
import io.healthy.dip.authentication.NetworkError;
import io.healthy.dip.blood_pressure.BloodPressureActivity;
import io.healthy.dip.dob.DobErrorType;
import io.healthy.dip.widgets.CustomFontsTextView;
import io.healthy.urine.model.PersistedState;
import io.healthy.urine.model.State;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several actions on a single target, chosen by kind. Each constructor overload fixes
 * kind for its target type, and run() casts target back to that type, so the two must stay in
 * step. Any kind above 15 is handled as a State.
 */
public final class DispatchRunnable2 implements Runnable {
   // Selects which action run() performs on the target.
   public final int kind;
   /**
    * The constructor's argument. run() casts it to the type for kind, so a mismatch would throw
    * ClassCastException.
    */
   public final Object target;


   public DispatchRunnable2(Carousel target) {
      this.kind = 0;
      this.target = target;
   }
   public DispatchRunnable2(TaskHolder target) {
      this.kind = 1;
      this.target = target;
   }
   public DispatchRunnable2(Refresher target) {
      this.kind = 2;
      this.target = target;
   }
   public DispatchRunnable2(DefaultDrmSessionManager.d target) {
      this.kind = 3;
      this.target = target;
   }

   public DispatchRunnable2(DefaultDrmSession target) {
      this.kind = 4;
      this.target = target;
   }
   public DispatchRunnable2(MediaCodec target) {
      this.kind = 5;
      this.target = target;
   }
   public DispatchRunnable2(DefaultTimeBar target) {
      this.kind = 6;
      this.target = target;
   }
   public DispatchRunnable2(StyledPlayerControlView target) {
      this.kind = 7;
      this.target = target;
   }
   public DispatchRunnable2(SphericalGLSurfaceView target) {
      this.kind = 8;
      this.target = target;
   }
   public DispatchRunnable2(InstallationIdManager target) {
      this.kind = 9;
      this.target = target;
   }
   public DispatchRunnable2(BaseService target) {
      this.kind = 10;
      this.target = target;
   }

   public DispatchRunnable2(State target) {
      this.kind = 19;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         // Both branches reuse L as the duration. The jump goes to B when K is below v, otherwise
         // to C.
         Carousel carousel = (Carousel)this.target;
         carousel.w.setTransitionDuration(carousel.L);
         if(carousel.K < carousel.v) {
            carousel.w.M(carousel.B, carousel.L);
         } else {
            carousel.w.M(carousel.C, carousel.L);
         }
         break;
      case 1:
         TaskHolder holder = (TaskHolder)this.target;
         // The holder is wrapped in a new TaskAdapter and placed on the holder's own queue.
         holder.queue.enqueue(new TaskAdapter(holder));
         break;
      case 2:
         Refresher refresher = (Refresher)this.target;
         int position = ((Refresher.Entry)null).position;
         refresher.refresh();
         break;
      case 3:
         DefaultDrmSessionManager.d sessionReference = (DefaultDrmSessionManager.d)this.target;
         // Flag i makes this run at most once. The session, if any, is handed g, this reference is
         // removed from the outer manager's collection n, and i is then set.
         if(!sessionReference.i) {
            DrmSession session = sessionReference.h;
            if(session != null) {
               session.c(sessionReference.g);
            }

            sessionReference.this$0.n.remove(sessionReference);
            sessionReference.i = true;
         }
         break;
      // Calls c with null on the DRM session.
      case 4:
         ((DefaultDrmSession)this.target).c(null);
         break;
      case 5:
         ((MediaCodec)this.target).start();
         break;
      case 6:
         ((DefaultTimeBar)this.target).h(false);
         break;
      case 7:
         ((StyledPlayerControlView)this.target).q();
         break;
      case 8:
         SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView)this.target;
         // Each listener in g is given the old surface before the texture and surface are
         // released. Both fields are then nulled, so later code sees no surface.
         Surface surface = surfaceView.n;
         if(surface != null) {
            Iterator iterator = surfaceView.g.iterator();

            while(iterator.hasNext()) {
               ((SphericalGLSurfaceView.b)iterator.next()).b(surface);
            }
         }

         SurfaceTexture surfaceTexture = surfaceView.m;
         if(surfaceTexture != null) {
            surfaceTexture.release();
         }

         if(surface != null) {
            surface.release();
         }

         surfaceView.m = null;
         surfaceView.n = null;
         break;
      case 9:
         InstallationIdManager manager = (InstallationIdManager)this.target;
         Objects.requireNonNull(manager);
         InstallationEntry entry;
         // The named lock is taken while holding the LOCK monitor. It is released in finally even
         // when the read or write throws, and a null lock skips the release.
         synchronized(InstallationIdManager.LOCK) {
            com.google.firebase.a app = manager.app;
            app.a();
            ProcessLock lock = ProcessLock.acquire(app.a_4, "generatefid.lock");

            try {
               entry = manager.store.read();
               // When a new id is needed, the entry is rebuilt with that id and UNREGISTERED
               // status and written back before the lock is released.
               if(entry.shouldCreateId()) {
                  String id = manager.createId(entry);
                  InstallationStore store = manager.store;
                  InstallationEntryImpl.Builder builder = (InstallationEntryImpl.Builder)entry.toBuilder();
                  builder.id = id;
                  builder.setStatus(InstallationStore.Status.UNREGISTERED);
                  entry = builder.build();
                  store.write(entry);
               }
            } finally {
               if(lock != null) {
                  lock.release();
               }

            }
         }

         // The cache update and the registration task happen after both locks are let go, using
         // the freshly read or written entry.
         manager.updateCache(entry);
         manager.executor.execute(new RegistrationTask(manager, false));
         break;
      // Sends an EmptyAction to the service's results store.
      case 10:
         ((BaseService)this.target).resultsStore.dispatch(new EmptyAction());
         break;
      }

   }
}
