/*
 * Shows a dialog whose layout, texts, icon and button labels come from an AlertRequest. The
 * constructor hands the request an AlertBinder, whose invoke inflates the layout, fills the views,
 * sets cancelability and records severity and analytics label. onCreateView returns that
 * pre-inflated view. onViewCreated then hides empty title, body and buttons, wires the click
 * listeners and logs an analytics event. The listener fields must be assigned before the view is
 * created, since bindClick reads them at that moment, and onDestroyView clears them.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import io.healthy.dip.R;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AlertDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    public final AlertRequest alert;
    public final AnalyticsTracker analytics;
    public View dialogView;
    public AlertRequest.Severity alertType;
    public String analyticsLabel;
    public Function0<Unit> closeListener;
    public Function0<Unit> cancelListener;
    public Function0<Unit> positiveListener;
    public Function0<Unit> negativeListener;
    /**
     * Each lazy view is looked up in dialogView on first access and then kept, so it must not be
     * read before AlertBinder has set dialogView.
     */
    public final Lazy<TextView> titleView = LazyKt.lazy(() -> dialogView.findViewById(R.id.title));
    public final Lazy<TextView> bodyView = LazyKt.lazy(() -> dialogView.findViewById(R.id.body));
    public final Lazy<ImageView> iconView = LazyKt.lazy(() -> dialogView.findViewById(R.id.error_icon));
    public final Lazy<TextView> positiveButtonView = LazyKt.lazy(() -> dialogView.findViewById(R.id.button_positive));
    public final Lazy<TextView> negativeButtonView = LazyKt.lazy(() -> dialogView.findViewById(R.id.button_negative));
    public final Lazy<ImageView> closeButtonView = LazyKt.lazy(() -> dialogView.findViewById(R.id.close_button));
    /**
     * Chooses the analytics event logged in onViewCreated; INFO, SUCCESS and INFO_CANCELABLE log
     * the same event as ERROR.
     */
    public Map<AlertRequest.Severity, AnalyticsEvent> typeToStyle = MapsKt.mapOf(new Pair<>(AlertRequest.Severity.ERROR, AnalyticsEvent.ERROR), new Pair<>(AlertRequest.Severity.BOUNDARY, AnalyticsEvent.BOUNDARY), new Pair<>(AlertRequest.Severity.ALERT, AnalyticsEvent.ALERT), new Pair<>(AlertRequest.Severity.INFO, AnalyticsEvent.ERROR), new Pair<>(AlertRequest.Severity.SUCCESS, AnalyticsEvent.ERROR), new Pair<>(AlertRequest.Severity.INFO_CANCELABLE, AnalyticsEvent.ERROR));

    public AlertDialogFragment(Context context, AlertRequest alert, AnalyticsTracker analytics) {
        this.alert = alert;
        this.analytics = analytics;
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is changed.
        setStyle(0, R.style.AppTheme_Dialog);
        alert.bind(new AlertBinder(context));
    }

    /**
     * Used by the system alone, when it re-creates a shown dialog after rotation or a process
     * restore. The alert and its listeners are not kept, so that copy closes itself in onCreate.
     */
    public AlertDialogFragment() {
        this.alert = null;
        this.analytics = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A system-recreated copy has no alert or listeners, so it is closed before any view is
        // built.
        if (alert == null) {
            dismissAllowingStateLoss();
        }
    }

    // Inflates the dialog view and fills it from the alert's content.
    private class AlertBinder extends Lambda<Unit> implements Function8<Integer, Integer, Integer, Integer, Boolean, AlertRequest.Severity, String, Integer, Unit> {
        private final Context context;

        public AlertBinder(Context context) {
            super(8);
            this.context = context;
        }

        /**
         * Receives the alert's fields in a fixed order. A title or body of 0 leaves the view
         * empty, and a null icon or button label leaves that view untouched.
         */
        @Override
        public Unit invoke(Integer title, Integer body, Integer positiveButton,
                           Integer negativeButton, Boolean dismissable,
                           AlertRequest.Severity type, String analyticsLabel,
                           Integer icon) {
            AlertDialogFragment dialog = AlertDialogFragment.this;

            final AlertRequest.Severity safeType = type;
            // INFO and INFO_CANCELABLE use the info layout; a null or any other severity uses the
            // default layout.
            final int layout = (safeType == null)
                    ? R.layout.alert_dialog
                    : switch (safeType) {
                case INFO, INFO_CANCELABLE -> R.layout.alert_dialog_info;
                default -> R.layout.alert_dialog;
            };
            // Inflated without a parent because onCreateView returns this view as is.
            dialog.dialogView = LayoutInflater.from(context).inflate(layout, null);

            // An empty view left here is hidden later by updateVisibility in onViewCreated.
            if (title != 0) {
                AlertDialogFragment.this.getTitleView().setText(title);
            }

            if (body != 0) {
                AlertDialogFragment.this.getBodyView().setText(body);
            }

            if (icon != null) {
                AlertDialogFragment.this.iconView.getValue().setImageResource(icon);
            }

            if (positiveButton != null) {
                AlertDialogFragment.this.getPositiveButton().setText(context.getString(positiveButton));
            }

            if (negativeButton != null) {
                AlertDialogFragment.this.getNegativeButton().setText(context.getString(negativeButton));
            }

            // Controls whether back press or an outside touch cancels the dialog and so reaches
            // onCancel.
            AlertDialogFragment.this.setCancelable(dismissable);

            AlertDialogFragment.this.alertType = type;
            AlertDialogFragment.this.analyticsLabel = analyticsLabel;
            return Unit.INSTANCE;
        }
    }

    public final TextView getBodyView() {
        return bodyView.getValue();
    }

    public final TextView getNegativeButton() {
        return negativeButtonView.getValue();
    }

    public final TextView getPositiveButton() {
        return positiveButtonView.getValue();
    }

    public final TextView getTitleView() {
        return titleView.getValue();
    }

    /**
     * Hides the view when its text is null or empty and returns whether it is still shown; for
     * example, text "" gives GONE and false.
     */
    public final boolean updateVisibility(final TextView view) {
        final boolean gone = TextUtils.isEmpty(view.getText());
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
        return view.getVisibility() != View.GONE;
    }

    /**
     * Sets the view visible directly, so this is needed if called after onViewCreated has hidden
     * an empty body.
     */
    public final void setBody(String bodyStr) {
        getBodyView().setText(bodyStr);
        getBodyView().setVisibility(View.VISIBLE);
    }

    /**
     * The listener is captured at this call, so a later change to the field does not reach an
     * already bound view.
     */
    public final void bindClick(final View view, final Function0<Unit> listener) {
        view.setOnClickListener(new AlertButtonClickListener(view, this, listener));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The cancel listener runs before the superclass handles the cancel.
        if (cancelListener != null) {
            cancelListener.invoke();
        }
        super.onCancel(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return dialogView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the listeners at view teardown keeps the fragment from holding callbacks after
        // its view is gone.
        closeListener = null;
        cancelListener = null;
        positiveListener = null;
        negativeListener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateVisibility(getTitleView());
        updateVisibility(getBodyView());
        // The close button is null-checked because the chosen layout may not contain it; it is
        // shown only for INFO_CANCELABLE.
        final ImageView closeButton = closeButtonView.getValue();
        if (closeButton != null) {
            closeButton.setVisibility(alertType == AlertRequest.Severity.INFO_CANCELABLE ? View.VISIBLE : View.GONE);
            if (closeButton.getVisibility() == View.VISIBLE) {
                bindClick(closeButton, closeListener);
            }
        }

        if (updateVisibility(getPositiveButton())) {
            bindClick(getPositiveButton(), positiveListener);
        }
        // Without a negative label, the second-button group is hidden and the positive button
        // takes the rounded green background.
        if (updateVisibility(getNegativeButton())) {
            bindClick(getNegativeButton(), negativeListener);
        } else {
            ((Group) getView().findViewById(ViewIds.second_button)).setVisibility(View.GONE);
            ((TextView) getView().findViewById(ViewIds.button_positive)).setBackgroundResource(R.drawable.drawable_primary_green_button_rounded);
        }
        // Logs only when severity, label and tracker are all set; the label is sent as the event's
        // single property value.
        if (alertType != null && analyticsLabel != null && analytics != null) {
            analytics.logEvent(true, typeToStyle.get(alertType), analyticsLabel);
        }
    }

    /**
     * Builds a dialog for an alert and takes a listener that receives the created fragment.
     */
    public interface Factory {

        AlertDialogFragment create(AlertRequest alert, Function1<? super AlertDialogFragment, Unit> listener);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
