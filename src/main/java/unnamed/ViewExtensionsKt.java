/*
 * Static helpers that play one two-marker segment of a Lottie animation, drop null-valued map
 * entries, check a fragment lookup, and build lazy values of one of three kinds picked by a mode's
 * ordinal. The methods share no state and can be called in any order.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import io.healthy.core.exam.PatchResult;
import io.healthy.dip.diagnosis.Diagnosis;
import io.healthy.dip.view.DateInputView;
import io.healthy.urine.core.OrderDiagnosisResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewExtensionsKt implements Provider2 {
  public static final void setFrameRange(LottieAnimationView view, int index) {
     // Each index covers two markers named by number: index 0 uses markers "1" and "2", and index
     // 3 uses "7" and "8". The first call sets both ends from the first marker, then the second
     // call replaces the end.
     int frame = index * 2;
     view.setMinAndMaxFrame(String.valueOf(frame + 1));
     view.setMaxFrame(String.valueOf(frame + 2));
  }

  public static final <K, V> Map<K, V> filterNotNullValues(Map<K, ? extends V> map) {
     List<KeyValuePair<K, V>> pairs = new ArrayList<>();
     for (Map.Entry<K, ? extends V> entry : map.entrySet()) {
        K key = entry.getKey();
        V value = entry.getValue();
        // Entries with a null value are skipped, so {a=1, b=null} gives a pair for a only.
        KeyValuePair<K, V> pair = value == null ? null : new KeyValuePair<>(key, value);
        if (pair != null) {
           pairs.add(pair);
        }
     }
     return MapUtils.toMap(pairs);
  }

  public static final boolean isFragmentMissing(AppCompatActivity activity, String frag) {
     return activity.getSupportFragmentManager().I(frag) == null;
  }

  public static final <T> LazyValue<T> lazy(NoArgFunction<? extends T> initializer) {
     Checks.checkParameterNotNull(initializer, "initializer");
     return new SynchronizedLazy<>(initializer, null, 2);
  }

  public static final <T> LazyValue<T> lazyWithMode(kotlin.b mode, NoArgFunction<? extends T> initializer) {
     // Ordinal 0 builds the same kind of value as lazy(), ordinals 1 and 2 pick the other two
     // implementations, and any further ordinal throws.
     switch(mode.ordinal()) {
     case 0:
        return new SynchronizedLazy<>(initializer, null, 2);
     case 1:
        return new PublicationLazy<>(initializer);
     case 2:
        return new UnsafeLazy<>(initializer);
     default:
        throw new NoWhenBranchMatchedException();
     }
  }
}
