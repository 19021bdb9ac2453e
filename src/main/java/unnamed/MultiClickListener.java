/*
 * One click listener whose behaviour depends on an action code set by the constructor. It stores
 * two untyped objects and casts them back when clicked. Action 0 rewrites a player track selector
 * so the clicked track is forced on its renderer, then dismisses a popup. Action 2 passes an
 * Environment to an adapter callback. Action 3 forwards to a static handler. Action 5 selects a
 * single row and notifies a listener. Any other code does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;


import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import io.healthy.dip.history.ResultsHistoryViewFactoryVelieve;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch, and with it the types that first and second must have.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public MultiClickListener(StyledPlayerControlView.l adapter, StyledPlayerControlView.k trackInfo) {
        this.action = 0;
        this.first = adapter;
        this.second = trackInfo;
    }

    public MultiClickListener(ResultsHistoryViewFactoryVelieve resultsHistoryViewFactory, Activity activity) {
        this.action = 3;
        this.first = resultsHistoryViewFactory;
        this.second = activity;
    }

    public MultiClickListener(SelectableRowAdapter selectableRowAdapter, SelectableItem selectableItem) {
        this.action = 5;
        this.first = selectableRowAdapter;
        this.second = selectableItem;
    }

    @Override
    public final void onClick(View view) {
        // The casts rely on the constructor pairing.
        switch (this.action) {
            case 0: {
                StyledPlayerControlView.l adapter = (StyledPlayerControlView.l) this.first;
                StyledPlayerControlView.k trackInfo = (StyledPlayerControlView.k) this.second;
                // Nothing happens while adapter.c or the selector is null.
                if (adapter.c != null) {
                    DefaultTrackSelector selector = adapter.this$0.B0;
                    if (selector != null) {
                        // All changes are collected in one builder and applied together by
                        // i(builder) after the loop.
                        DefaultTrackSelector.d builder = selector.d().a();
                        // Override the chosen renderer's track and re-enable it; clear and disable the others
                        for (int i = 0; i < adapter.a.size(); i++) {
                            int rendererIndex = adapter.a.get(i).intValue();
                            // trackInfo.a names the renderer that owns the clicked track; the
                            // override holds group trackInfo.b and track trackInfo.c.
                            if (rendererIndex == trackInfo.a) {
                                com.google.android.exoplayer2.trackselection.c.a mappedTrackInfo = adapter.c;
                                Objects.requireNonNull(mappedTrackInfo);
                                TrackGroupArray trackGroups = mappedTrackInfo.c[rendererIndex];
                                DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(trackInfo.b,
                                        trackInfo.c);
                                // The renderer's override map is created on first use so the put
                                // below always has a map.
                                Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride> overrides = builder.H.get(rendererIndex);
                                if (overrides == null) {
                                    overrides = new HashMap<>();
                                    builder.H.put(rendererIndex, overrides);
                                }
                                // The put happens only when the key is missing or holds a
                                // different override, so an equal entry is left alone.
                                if (!overrides.containsKey(trackGroups) || !Equality.areEqual(overrides.get(trackGroups), override)) {
                                    overrides.put(trackGroups, override);
                                }
                                builder.e(rendererIndex, false);
                            } else {
                                builder.c(rendererIndex);
                                builder.e(rendererIndex, true);
                            }
                        }
                        // The selector is read and checked again just before the builder is
                        // applied.
                        DefaultTrackSelector updatedSelector = adapter.this$0.B0;
                        Objects.requireNonNull(updatedSelector);
                        updatedSelector.i(builder);
                        adapter.d(trackInfo.d);
                        // The popup y0 is dismissed only after the new selection has been applied.
                        adapter.this$0.y0.dismiss();
                    }
                }
                return;
            }
            case 2: {
                EnvironmentMismatchMonitor.EnvironmentAdapter environmentAdapter = (EnvironmentMismatchMonitor.EnvironmentAdapter) this.first;
                Environment environment = (Environment) this.second;
                environmentAdapter.onEnvironmentSelected.invoke(environment);
                return;
            }
            case 3:
                // Passes the factory, the activity and the clicked view to the static handler.
                ResultsHistoryViewFactoryVelieve.handleClick((ResultsHistoryViewFactoryVelieve) this.first, (Activity) this.second, view);
                return;
            case 5: {
                SelectableRowAdapter selectableRowAdapter = (SelectableRowAdapter) this.first;
                SelectableItem selectableItem = (SelectableItem) this.second;
                // Clearing first means the clicked item ends up as the only one marked selected.
                selectableRowAdapter.clearSelection();
                selectableItem.selected = true;
                Function0<Unit> onSelectionChanged = selectableRowAdapter.onSelectionChanged;
                // The listener is optional, and a null listener is skipped.
                if (onSelectionChanged != null) {
                    onSelectionChanged.invoke();
                }
                return;
            }
        }
    }
}
