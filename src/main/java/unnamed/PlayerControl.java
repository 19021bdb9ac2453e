package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerControl {
    /**
     * Falls back to 1.0, the unscaled size, when the system has no such setting.
     */
    public static final float getFontScale(Context context) {
        try {
            return Settings.System.getFloat(context.getContentResolver(), "font_scale");
        } catch (Settings.SettingNotFoundException unused) {
            return 1.0f;
        }
    }

    /**
     * Plays the raw resource named str in the view and fades the view in once playback is ready.
     */
    public static final void loadRawVideo(final PlayerView playerView, String str) {
        Context context = playerView.getContext();
        cg2.b builder = new cg2.b(context);
        // A builder may build only once; the flag marks this one as used.
        com.google.android.exoplayer2.util.a.d(!builder.q);
        builder.q = true;
        final cg2 build = new cg2(builder);
        playerView.setPlayer(build);
        build.d(false);
        Context context2 = playerView.getContext();
        RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(context2);
        // getIdentifier returns 0 when no raw resource has that name.
        Uri buildRawResourceUri = RawResourceDataSource.buildRawResourceUri(playerView.getResources().getIdentifier(str, "raw", playerView.getContext().getPackageName()));
        m20 dataSpec = new m20(buildRawResourceUri);
        // The source is opened here so that its uri can be read below.
        rawResourceDataSource.i(dataSpec);
        db dataSourceFactory = new db(rawResourceDataSource, 0);
        Uri uri = rawResourceDataSource.g;
        // Stops here rather than building a media item without a location.
        if (uri == null) {
            throw new IllegalStateException("loadVideo - uri is null");
        }
        f40 extractorsFactory = new f40();
        op mediaExtractorFactory = new op(extractorsFactory);
        com.google.android.exoplayer2.drm.a drmProvider = new com.google.android.exoplayer2.drm.a();
        com.google.android.exoplayer2.upstream.a loadErrorPolicy = new com.google.android.exoplayer2.upstream.a();
        int i = ef1.f;
        ef1.c mediaItemBuilder = new ef1.c();
        mediaItemBuilder.b = uri;
        ef1 mediaItem = mediaItemBuilder.a();
        Objects.requireNonNull(mediaItem.b);
        ef1.g playbackProperties = mediaItem.b;
        Object tag = playbackProperties.h;
        ef1.e drmConfiguration = playbackProperties.c;
        com.google.android.exoplayer2.drm.c drmSessionManager;
        // The provider's session manager is rebuilt only when the DRM configuration changes.
        if (drmConfiguration != null && ny2.a_4 >= 18) {
            synchronized (drmProvider.a_4) {
                if (!ny2.a(drmConfiguration, drmProvider.b)) {
                    drmProvider.b = drmConfiguration;
                    drmProvider.c = drmProvider.a(drmConfiguration);
                }
                drmSessionManager = drmProvider.c;
                Objects.requireNonNull(drmSessionManager);
            }
        } else {
            drmSessionManager = com.google.android.exoplayer2.drm.c.a_4;
        }
        // 1048576 is 1024 * 1024.
        com.google.android.exoplayer2.source.m mediaSource = new com.google.android.exoplayer2.source.m(mediaItem, dataSourceFactory, mediaExtractorFactory, drmSessionManager, loadErrorPolicy, 1048576, null);
        build.Z();
        List singletonList = Collections.singletonList(mediaSource);
        build.Z();
        build.d.Y(singletonList, true);
        build.prepare();
        // Every callback except g only forwards to the default in iu1.
        build.g(new hu1.c() {
            @Override
            public void J(fu1 fu1Var) {
                iu1.i(this, fu1Var);
            }

            @Override
            public void K(hu1.b bVar) {
                iu1.a(this, bVar);
            }

            @Override
            public void N(int i2) {
                iu1.j(this, i2);
            }

            @Override
            public void O(boolean z, int i2) {
                iu1.h(this, z, i2);
            }

            @Override
            public void Q(ef1 ef1Var, int i2) {
                iu1.f(this, ef1Var, i2);
            }

            @Override
            public void T(boolean z) {
                iu1.r(this, z);
            }

            @Override
            public void Y(eq2 eq2Var, Object obj, int i2) {
                iu1.u(this, eq2Var, obj, i2);
            }

            @Override
            public void c() {
                iu1.q(this);
            }

            @Override
            public void e0(hu1 hu1Var, hu1.d dVar) {
                iu1.b(this, hu1Var, dVar);
            }

            @Override
            public void f(int i2) {
                iu1.k(this, i2);
            }

            @Override
            public void i(boolean z) {
                iu1.e(this, z);
            }

            @Override
            public void i0(boolean z) {
                iu1.d(this, z);
            }

            @Override
            public void j(int i2) {
                iu1.n(this, i2);
            }

            @Override
            public void k(hu1.f fVar, hu1.f fVar2, int i2) {
                iu1.o(this, fVar, fVar2, i2);
            }

            @Override
            public void m(gf1 gf1Var) {
                iu1.g(this, gf1Var);
            }

            @Override
            public void onRepeatModeChanged(int i2) {
                iu1.p(this, i2);
            }

            @Override
            public void p(List list) {
                iu1.s(this, list);
            }

            @Override
            public void t(eq2 eq2Var, int i2) {
                iu1.t(this, eq2Var, i2);
            }

            @Override
            public void u(TrackGroupArray trackGroupArray, or2 or2Var) {
                iu1.v(this, trackGroupArray, or2Var);
            }

            @Override
            public void v(ExoPlaybackException exoPlaybackException) {
                iu1.l(this, exoPlaybackException);
            }

            @Override
            public void w(boolean z) {
                iu1.c(this, z);
            }

            @Override
            public void g(boolean z, int i2) {
                // State 3 is the player's ready state; the view then fades to full opacity over
                // 500 ms.
                if (i2 == 3) {
                    build.d.O(this);
                    playerView.animate().alpha(1.0f).setDuration(500L).withEndAction(new DispatchRunnable2(playerView)).start();
                }
            }
        });
    }

    /**
     * Hides the view first, then stops, releases and detaches its player; does nothing to the
     * player when none is set.
     */
    public static final void releasePlayer(PlayerView playerView) {
        playerView.setAlpha(0.0f);
        hu1 player = playerView.getPlayer();
        if (player != null) {
            player.stop();
        }
        hu1 player2 = playerView.getPlayer();
        if (player2 != null) {
            player2.release();
        }
        playerView.setPlayer(null);
    }
}
