/*
 * Shows a two-option question. bind lists the question body as bullets in a recycler and maps the
 * first and last of the question's options onto the left and right buttons. setupOptionButton
 * labels one button, wires its debounced click and preselects it when a given answer carries its
 * key. A click marks that button selected, bind's wrapper then clears the other button and passes
 * a new BooleanAnswer to the caller's callback, so after a click at most one button is selected.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OptionsDialog extends BaseDialog {

    public BulletsAdapter bulletsAdapter;

    public OptionsDialog(Context context) {
        super(context, 2131558695);
    }

    @Override
    public void enableOptionButtons() {
        ((Button) findViewById(ViewIds.btnRightOption)).setEnabled(true);
        ((Button) findViewById(ViewIds.btnLeftOption)).setEnabled(true);
    }

    public final void bind(BooleanQuestion data, BooleanAnswer answer, Function1<? super BooleanAnswer, Unit> onOptSelected) {
        super.setData(data);

        bulletsAdapter = new BulletsAdapter(data.getBody());
        RecyclerView recyclerView = findViewById(ViewIds.recyclerBullets);
        recyclerView.setAdapter(bulletsAdapter);

        Button leftOption = findViewById(ViewIds.btnLeftOption);
        // With a single option, first and last are the same entry, so both buttons show it; an
        // empty options map makes first throw.
        OptionItem leftOptionValue = CollectionsKt.first(data.options.values());

        setupOptionButton(leftOption, leftOptionValue, answer, (it) -> {
            Button rightOption = findViewById(ViewIds.btnRightOption);
            ViewUtilsKt.setButtonSelected(rightOption, false);
            onOptSelected.invoke(it);

            return Unit.INSTANCE;
        });

        Button rightOption = findViewById(ViewIds.btnRightOption);
        OptionItem rightOptionValue = CollectionsKt.last(data.options.values());

        setupOptionButton(rightOption, rightOptionValue, answer, (it) -> {
            Button leftOption1 = findViewById(ViewIds.btnLeftOption);
            ViewUtilsKt.setButtonSelected(leftOption1, false);
            onOptSelected.invoke(it);

            return Unit.INSTANCE;
        });
    }

    public final void setupOptionButton(
            Button optionBtn,
            OptionItem itemOpt,
            BooleanAnswer answer,
            Function1<? super BooleanAnswer, Unit> onOptSelected
    ) {
        optionBtn.setText(itemOpt.getLabel());

        // The click action passes a debounce argument of 600 to the listener helper.
        ViewStylingKt.setDebouncedClickListener(
                optionBtn,
                600L,
                () -> {
                    ViewUtilsKt.setButtonSelected(optionBtn, true);

                    // Keeps the elaboration from the answer passed at bind time, not from any
                    // later answer, and uses null when none was given.
                    onOptSelected.invoke(new BooleanAnswer(itemOpt.getKey(), answer == null ? null : answer.elaboration));

                    return Unit.INSTANCE;
                }
        );

        // Without a prior answer, the button's selection state is left as it was.
        if (answer != null) {
            boolean isThisSelected = Intrinsics.areEqual(answer.optionKey, itemOpt.getKey());
            ViewUtilsKt.setButtonSelected(optionBtn, isThisSelected);
        }
    }
}
