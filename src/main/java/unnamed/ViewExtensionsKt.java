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
  public static final JSONObject questionnaireToJson(EligibilityData data) throws JSONException {
     JSONObject json = new JSONObject();
     json.put("questionnaireVersion", data.questionnaireVersion);
     json.put("questionnaireId", data.questionnaireId);
     json.put("answers", data.answers);
     return json;
  }
  
  /**
   * fontRes 0 keeps the current typeface and applies only the new style. A null typeface leaves
   * the view untouched.
   */
  public static final void applyTypeface(TextView view, int fontRes, int style) {
     Typeface typeface;
     if (fontRes != 0) {
        typeface = FontLoader.loadFont(view.getContext(), fontRes);
     } else {
        typeface = view.getTypeface();
     }

     if (typeface != null) {
        view.setTypeface(typeface, style);
     }
  }

  public static final String getFormattedDate(DateInputView view) {
     Date date = view.getDate();
     if (date != null) {
        // 'Z' is written as a literal letter, and the time comes from the formatter's default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);

        try {
           return format.format(date);
        } catch (Exception e) {
           return null;
        }
     } else {
        return null;
     }
  }

  /**
   * Only the left and right margins change, while top and bottom are kept. Views without margin
   * params are left as they are.
   */
  public static final void setMarginFromResource(View view, int dimenRes) {
     int margin = view.getResources().getDimensionPixelSize(dimenRes);
     Integer leftMargin = margin;
     Integer rightMargin = margin;
     ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
     ViewGroup.MarginLayoutParams params;
     if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
        params = (ViewGroup.MarginLayoutParams)layoutParams;
     } else {
        params = null;
     }

     if (params != null) {
        if (leftMargin == null) {
           margin = params.leftMargin;
        } else {
           margin = leftMargin;
        }

        int right;
        if (rightMargin == null) {
           right = params.rightMargin;
        } else {
           right = rightMargin;
        }

        params.setMargins(margin, params.topMargin, right, params.bottomMargin);
        view.setLayoutParams(params);
     }
  }

  /**
   * The frame range is passed as strings. Index 3 gives "7" then "8", and the second call replaces
   * the upper bound set by the first.
   */
  public static final void setFrameRange(LottieAnimationView view, int index) {
     int frame = index * 2;
     view.setMinAndMaxFrame(String.valueOf(frame + 1));
     view.setMaxFrame(String.valueOf(frame + 2));
  }

  /**
   * Bit 1 of mask replaces delayMs with 600. Each call gets its own throttle, so listeners never
   * share timing state.
   */
  public static void setDebouncedClickListener(View view, long delayMs, NoArgFunction action, int mask) {
     if ((mask & 1) != 0) {
        delayMs = 600L;
     }

     Checks.checkParameterNotNull(view, "<this>");
     ClickThrottle clickThrottle = new ClickThrottle();
     view.setOnClickListener(new DebouncedClickListener(clickThrottle, delayMs, action, 1));
  }

  /**
   * Entries with null values are dropped and keys are kept unchanged.
   */
  public static final <K, V> Map<K, V> filterNotNullValues(Map<K, ? extends V> map) {
     List<KeyValuePair<K, V>> pairs = new ArrayList<>();
     for (Map.Entry<K, ? extends V> entry : map.entrySet()) {
        K key = entry.getKey();
        V value = entry.getValue();
        KeyValuePair<K, V> pair = value == null ? null : new KeyValuePair<>(key, value);
        if (pair != null) {
           pairs.add(pair);
        }
     }
     return MapUtils.toMap(pairs);
  }

  /**
   * Returns null, leaving the view unchanged, when the font cannot be loaded.
   */
  public static final UnitValue applyFontStyle(TextView view, int fontRes, int style) {
     Checks.checkParameterNotNull(view, "<this>");
     Typeface typeface = FontLoader.loadFont(view.getContext(), fontRes);
     UnitValue result;
     if (typeface != null) {
        view.setTypeface(typeface, style);
        result = UnitValue.INSTANCE;
     } else {
        result = null;
     }

     return result;
  }

  /**
   * Bit 2 of defaultFlags forces style 0.
   */
  public static UnitValue applyFontStyleDefaulted(TextView textView, int fontRes, int style, int defaultFlags) {
     if ((defaultFlags & 2) != 0) {
        style = 0;
     }
     return applyFontStyle(textView, fontRes, style);
  }

  public static final boolean isFragmentMissing(AppCompatActivity activity, String frag) {
     return activity.getSupportFragmentManager().I(frag) == null;
  }

  /**
   * "PH" is shown as "pH", and every other name is shown as is.
   */
  public static final String getDisplayName(PatchResult result) {
     Checks.checkParameterNotNull(result, "<this>");
     return Checks.areEqual(result.patch.name(), "PH") ? "pH" : result.patch.name();
  }

  /**
   * Same lazy type as ordinal 0 of lazyWithMode.
   */
  public static final <T> LazyValue<T> lazy(NoArgFunction<? extends T> initializer) {
     Checks.checkParameterNotNull(initializer, "initializer");
     return new SynchronizedLazy<>(initializer, null, 2);
  }

  /**
   * The chosen lazy type depends on the ordinal order of the mode constants. Reordering them
   * changes the mapping.
   */
  public static final <T> LazyValue<T> lazyWithMode(kotlin.b mode, NoArgFunction<? extends T> initializer) {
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

  /**
   * True only when the survey is not yet viewed, the URL is non-empty and there has been at least
   * one visit.
   */
  public static final boolean shouldShowSurvey(PrefsStore prefs, String surveyUrl, int totalVisits) {
     Checks.checkParameterNotNull(prefs, "<this>");
     Checks.checkParameterNotNull(surveyUrl, "surveyUrl");
     boolean alreadyViewed = PrefsStore.readBoolean$default(prefs, "SurveyViewed", false, false, 4);
     return alreadyViewed ^ true && surveyUrl.length() > 0 && totalVisits >= 1;
  }

  public static final void setScaledTextSize(TextView view, int dimenRes) {
     Checks.checkParameterNotNull(view, "<this>");
     // Unit 0 is COMPLEX_UNIT_PX, so the size is taken in raw pixels.
     view.setTextSize(0, ViewExtensions.getDimension2(view, dimenRes));
  }

  public static final String getStringByName(View view, String name) {
     // An unknown name gives identifier 0, and getString then throws Resources.NotFoundException.
     String string = view.getResources().getString(view.getResources().getIdentifier(name, "string", view.getContext().getPackageName()));
     Checks.checkExpressionNotNull(string, "resources.getString(resources.getIdentifier(name, \"string\", context.packageName))");
     return string;
  }

  public static final void setTextColorRes(TextView view, int colorRes) {
     Object lock = ColorCompat.LOCK;
     view.setTextColor(ColorCompat.Impl.getColor(view.getContext(), colorRes));
  }

  /**
   * Sums the left and right margins and paddings of this view and every ancestor View, then
   * subtracts the sum from the screen width to get the width available for text.
   */
  public static final void adjustWidthToText(TextView view) {
     View current;
     int totalPadding = 0;
     for(current = view; current != null; current = current.getParent() instanceof View ? (View)current.getParent() : null) {
        ViewGroup.LayoutParams layoutParams = current.getLayoutParams();
        ViewGroup.MarginLayoutParams leftParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
           leftParams = (ViewGroup.MarginLayoutParams)layoutParams;
        } else {
           leftParams = null;
        }

        int horizontalMargin = leftParams == null ? 0 : leftParams.leftMargin;

        ViewGroup.LayoutParams lp = current.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = (lp instanceof ViewGroup.MarginLayoutParams) ? (ViewGroup.MarginLayoutParams) lp : null;
        horizontalMargin += (margins == null) ? 0 : margins.rightMargin;

        totalPadding += horizontalMargin + current.getPaddingRight() + current.getPaddingLeft();
     }

     int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
     int reducedWidth = screenWidth - totalPadding;

     StaticLayout staticLayout = new StaticLayout(view.getText(), view.getPaint(), reducedWidth, Layout.Alignment.ALIGN_NORMAL, view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), view.getIncludeFontPadding());
     // -2 is WRAP_CONTENT, which is kept when the text already fits on one line.
     int resultWidth = -2;
     if (staticLayout.getLineCount() > 1) {
        int lastLineCount = staticLayout.getLineCount();
        float density = view.getResources().getDisplayMetrics().density;
        // The step is 2dp in pixels, for example 6 px at density 3.
        int decrementStep = (int) (density * 2);

        // narrow the width until the text needs more lines, then keep the last width that still fit
        do {
           reducedWidth -= decrementStep;
           staticLayout = new StaticLayout(view.getText(), view.getPaint(), reducedWidth, Layout.Alignment.ALIGN_NORMAL, view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), view.getIncludeFontPadding());
        } while (lastLineCount == staticLayout.getLineCount());

        // Adds one step back to undo the final shrink that changed the line count, then adds the
        // view's own padding.
        resultWidth = reducedWidth + decrementStep + view.getPaddingLeft() + view.getPaddingRight();
     }

     view.getLayoutParams().width = resultWidth;
     view.setLayoutParams(view.getLayoutParams());
  }

  /**
   * Enums are mapped by constant name, so valueOf throws IllegalArgumentException unless both
   * enums keep matching names.
   */
  public static final OrderDiagnosisResponse toOrderDiagnosisResponse(Diagnosis diagnosis) {
     io.healthy.urine.core.OrderDiagnosisResponse.DiagnosisStatus status =
             io.healthy.urine.core.OrderDiagnosisResponse.DiagnosisStatus.valueOf(diagnosis.status.name());

     Diagnosis.DiagnosisType dia = diagnosis.diagnosisType;
     // A null diagnosis type, pharmacy, delivery or medications list stays null in the response.
     OrderDiagnosisResponse.UtiDiagnosis utiDiagnosis = dia != null ? OrderDiagnosisResponse.UtiDiagnosis.valueOf(dia.name()) : null;
     Long diagnosisDate = diagnosis.diagnosisDate;
     Diagnosis.Pharmacy pharmacy = diagnosis.pharmacy;
     io.healthy.urine.core.OrderDiagnosisResponse.Pharmacy responsePharmacy;

     if (pharmacy != null) {
        // Coordinates are passed longitude first, then latitude.
        responsePharmacy = new io.healthy.urine.core.OrderDiagnosisResponse.Pharmacy(pharmacy.name, diagnosis.pharmacy.address, diagnosis.pharmacy.city, diagnosis.pharmacy.county, diagnosis.pharmacy.postcode, diagnosis.pharmacy.pharmacyNotice, ViewExtensions.listOfNonEmpty(new Double[]{diagnosis.pharmacy.longitude, diagnosis.pharmacy.latitude}));
     } else {
        responsePharmacy = null;
     }

     Diagnosis.Delivery delivery = diagnosis.delivery;
     io.healthy.urine.core.OrderDiagnosisResponse.Delivery responseDelivery;
     if (delivery != null) {
        responseDelivery = new io.healthy.urine.core.OrderDiagnosisResponse.Delivery(
              diagnosis.delivery.address,
              diagnosis.delivery.city,
              diagnosis.delivery.county,
              diagnosis.delivery.postcode,
              diagnosis.delivery.description
        );
     } else {
        responseDelivery = null;
     }
     List<String> medications = diagnosis.medications != null ? ArrayExtensions.toList(diagnosis.medications) : null;
     return new OrderDiagnosisResponse(status, utiDiagnosis, diagnosisDate, responsePharmacy, responseDelivery, medications);
  }
}
