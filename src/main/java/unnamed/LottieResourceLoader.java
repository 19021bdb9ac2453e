/*
 * Loads a composition from a raw resource for the given animation view, on whatever thread invokes
 * call.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class LottieResourceLoader implements Callable {

    public LottieResourceLoader(LottieAnimationView lottieAnimationView, int i) {
        this.animationView = lottieAnimationView;
        this.rawRes = i;
    }

    @Override
    public Object call() {
        LottieAnimationView lottieAnimationView = this.animationView;
        // The view's u flag is read when call runs, not at construction; when set, the load gets a
        // cache key built from the context and resource id, otherwise the key passed is null.
        if (lottieAnimationView.u) {
            Context context = lottieAnimationView.getContext();
            return CompositionFactory.loadRawRes(context, this.rawRes, CompositionFactory.rawResCacheKey(context, this.rawRes));
        }
        return CompositionFactory.loadRawRes(lottieAnimationView.getContext(), this.rawRes, null);
    }
    
    public final LottieAnimationView animationView;
    public final int rawRes;
}
