/*
 * Routes clicks from many unrelated views through one View.OnClickListener class. Each constructor
 * fixes an integer kind and stores the object it was given, and onClick switches on that kind,
 * casts target back to the matching type and runs that case's action. The cases cover player
 * track-selection and settings menus, back navigation from a fragment, activity, top bar or
 * toolbar host, dismissing a bottom sheet, opening a map from results history, and submitting free
 * text.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import io.healthy.dip.history.ResultsHistoryViewFactoryVelieve;
import io.healthy.dip.questionnaire.base.TopBar;
import io.healthy.dip.survey.SurveyActivity;
import io.healthy.dip.view.DateInputView;
import io.healthy.dip.widgets.CustomFontsTextView;
import io.healthy.shared.chat.views.FreeTextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Shared click listener; {@code kind} selects which handler runs on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Set only by the constructors, and each constructor pairs one value with one target type. The
     * cast in onClick is therefore correct only while every case number matches the constructor
     * that assigns it.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Toolbar toolbar) {
        this.kind = 16;
        this.target = toolbar;
    }

    public ClickDispatcher(QuestionnaireBottomSheet bottomSheet) {
        this.kind = 11;
        this.target = bottomSheet;
    }

    public ClickDispatcher(StyledPlayerControlView.b adapter) {
        this.kind = 0;
        this.target = adapter;
    }

    public ClickDispatcher(StyledPlayerControlView.g holder) {
        this.kind = 1;
        this.target = holder;
    }

    public ClickDispatcher(StyledPlayerControlView.j adapter) {
        this.kind = 2;
        this.target = adapter;
    }

    public ClickDispatcher(ResultsHistoryViewFactoryVelieve factory) {
        this.kind = 7;
        this.target = factory;
    }

    public ClickDispatcher(TopBar topBar) {
        this.kind = 10;
        this.target = topBar;
    }

    public ClickDispatcher(SurveyActivity activity) {
        this.kind = 12;
        this.target = activity;
    }

    public ClickDispatcher(FreeTextView freeTextView) {
        this.kind = 17;
        this.target = freeTextView;
    }

    public ClickDispatcher(BackFragment fragment) {
        this.kind = 6;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts target to the type its constructor stored, so adding a kind needs a
        // constructor and a case with the same number.
        switch (this.kind) {
            case 0: {
                StyledPlayerControlView.b adapter = (StyledPlayerControlView.b) this.target;
                DefaultTrackSelector selector = adapter.this$0$.B0;
                // When no selector is set, the parameter rebuild is skipped, but the label update
                // and dismissal below still run; in case 2 dismissal happens only inside the null
                // check.
                if (selector != null) {
                    DefaultTrackSelector.d parameters = selector.d().a();

                    // Parameters are built from the selector's current ones, c is called for each
                    // entry of a, and the whole set is passed back once through i.
                    for (int i = 0; i < adapter.a.size(); ++i) {
                        parameters.c(adapter.a.get(i).intValue());
                    }

                    DefaultTrackSelector trackSelector = adapter.this$0$.B0;
                    // B0 is read a second time here, so a null at this point throws
                    // NullPointerException instead of silently skipping the update.
                    Objects.requireNonNull(trackSelector);
                    trackSelector.i(parameters);
                }

                StyledPlayerControlView playerView = adapter.this$0$;
                StyledPlayerControlView.h settingsAdapter = playerView.w0;
                // Index 1 of b receives the localized exo_track_selection_auto string before y0 is
                // dismissed.
                String autoLabel = playerView.getResources().getString(StringIds.exo_track_selection_auto);
                settingsAdapter.b[1] = autoLabel;
                adapter.this$0$.y0.dismiss();
                break;
            }
            case 1: {
                StyledPlayerControlView.g holder = (StyledPlayerControlView.g) this.target;
                StyledPlayerControlView playerView = holder.this$0;
                int position = holder.getAdapterPosition();
                // Adapter position 0 opens x0 and position 1 opens D0 through f; any other
                // position only dismisses y0.
                if (position == 0) {
                    playerView.f(playerView.x0);
                } else if (position == 1) {
                    playerView.f(playerView.D0);
                } else {
                    playerView.y0.dismiss();
                }
                break;
            }
            case 2: {
                StyledPlayerControlView.j adapter = (StyledPlayerControlView.j) this.target;
                DefaultTrackSelector selector = adapter.this$0$.B0;
                if (selector != null) {
                    DefaultTrackSelector.d parameters = selector.d().a();

                    // Unlike case 0, each index in a gets both c and e(index, true) before the
                    // single i call.
                    for (int i = 0; i < adapter.a.size(); ++i) {
                        int rendererIndex = adapter.a.get(i).intValue();
                        parameters.c(rendererIndex);
                        parameters.e(rendererIndex, true);
                    }

                    DefaultTrackSelector trackSelector = adapter.this$0$.B0;
                    Objects.requireNonNull(trackSelector);
                    trackSelector.i(parameters);
                    adapter.this$0$.y0.dismiss();
                }
                break;
            }
            case 6: {
                Fragment fragment = (BackFragment) this.target;
                // Fragment.getActivity() returns null when the fragment is not attached, so the
                // back press is skipped in that state.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 7:
                // Delegates to a static handler, passing both the factory and the clicked view.
                ResultsHistoryViewFactoryVelieve.onShowMapClicked((ResultsHistoryViewFactoryVelieve) this.target, view);
                break;
            case 10: {
                TopBar topBar = (TopBar) this.target;
                Function0<Unit> onBackIconClick = topBar.onBackIconClick;
                // An unset callback makes the back icon click do nothing.
                if (onBackIconClick != null) {
                    onBackIconClick.invoke();
                }
                break;
            }
            case 11: {
                QuestionnaireBottomSheet bottomSheet = (QuestionnaireBottomSheet) this.target;
                bottomSheet.dismiss();
                break;
            }
            case 12: {
                SurveyActivity activity = (SurveyActivity) this.target;
                activity.onBackPressed();
                break;
            }
            case 16: {
                Toolbar toolbar = (Toolbar) this.target;
                Context context = toolbar.getContext();
                ChatFragment.Host host = null;
                // A host is found only when the toolbar's Context itself implements
                // ChatFragment.Host; otherwise the click is ignored.
                if (context instanceof ChatFragment.Host) {
                    host = (ChatFragment.Host) context;
                }

                if (host != null) {
                    host.onNavigateBack();
                }
                break;
            }
            case 17: {
                FreeTextView freeTextView = (FreeTextView) this.target;
                Function1<String, Unit> submitClickListener = freeTextView.getSubmitClickListener();
                if (submitClickListener != null) {
                    // Passes inputText as it stands at click time, and only when a submit listener
                    // is set.
                    submitClickListener.invoke(freeTextView.inputText);
                }
                break;
            }
        }

    }
}
