/*
 * A no-argument callback that starts chat support from the symptoms activity it was created with,
 * passing true, and returns Unit. Passing 0 to super declares that arity of zero.
 */
package unnamed;

import io.healthy.dip.symptoms.SymptomsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowSymptomsAction extends Lambda<Unit> implements Function0<Unit> {
    public final SymptomsActivity activity;

    public ShowSymptomsAction(SymptomsActivity symptomsActivity) {
        super(0);
        this.activity = symptomsActivity;
    }

    @Override
    public final Unit invoke() {
        ChatSupportNavigation.startChatSupport(this.activity, true);
        return Unit.INSTANCE;
    }
}
