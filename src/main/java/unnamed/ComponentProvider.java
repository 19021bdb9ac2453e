/*
 * Builds one of two component objects on demand from stored c83 providers. a() reads mode and
 * either calls each provider and passes the results to a new a73, or resolves a Context plus
 * several providers into a new a63. The constructors only fill fields; nothing is computed until
 * a() runs. Each a() call constructs a fresh object and calls the providers again. Fields are
 * typed Object, and the third constructor fills them with Strings and an fu0 instead of providers.
 */
package unnamed;

import android.content.Context;

public class ComponentProvider implements c83 {

    /**
     * Fixed at construction: 0 from the first constructor, 1 from the second, any int from the
     * third.
     */
    public final int mode;
    public final Object contextProvider;
    public final Object firstProvider;
    public final Object secondProvider;
    public final Object thirdProvider;
    public final Object fourthProvider;
    public final Object fifthProvider;
    public final Object sixthProvider;
    public final Object stateProvider;

    public ComponentProvider(c83 contextProvider, c83 stateProvider, c83 firstProvider,
                      c83 secondProvider, c83 thirdProvider, c83 fourthProvider,
                      c83 fifthProvider, c83 sixthProvider) {
        this.mode = 0;
        this.contextProvider = contextProvider;
        this.stateProvider = stateProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    /**
     * Takes its providers in a different order from the first constructor, but each argument still
     * lands in the field of the same name, so a() reads them by role, not by position.
     */
    public ComponentProvider(c83 contextProvider, c83 fifthProvider, c83 sixthProvider,
                      c83 stateProvider, c83 thirdProvider, c83 fourthProvider,
                      c83 firstProvider, c83 secondProvider, byte[] unused) {
        this.mode = 1;
        this.contextProvider = contextProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.stateProvider = stateProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * mode comes from the caller, so 0 takes the a73 branch and any other value, such as 1 or 5,
     * takes the a63 branch.
     */
    public ComponentProvider(String contextProvider, String stateProvider, String firstProvider,
                      String secondProvider, fu0 thirdProvider, String fourthProvider,
                      String fifthProvider, String sixthProvider, int mode) {
        this.mode = mode;
        this.contextProvider = contextProvider;
        this.stateProvider = stateProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    /**
     * Every provider field is cast to c83 here, so this works only when the fields hold c83
     * objects.
     */
    @Override
    public Object a() {
        w73 stateSupplier;
        // Mode 0 builds an a73; every other mode builds an a63.
        switch (this.mode) {
            case 0:
                Object baseComponent = ((c83)this.contextProvider).a();
                // stateProvider is handed to a83.b instead of being called, and the returned w73
                // goes to the a73. The other seven providers are called immediately, in field
                // order.
                stateSupplier = a83.b((c83)this.stateProvider);
                Object firstComponent = ((c83)this.firstProvider).a();
                Object secondComponent = ((c83)this.secondProvider).a();
                Object thirdComponent = ((c83)this.thirdProvider).a();
                Object fourthComponent = ((c83)this.fourthProvider).a();
                Object fifthComponent = ((c83)this.fifthProvider).a();
                Object sixthComponent = ((c83)this.sixthProvider).a();
                return new a73(
                        (x73)baseComponent,
                        stateSupplier,
                        (y63)firstComponent,
                        (a93)secondComponent,
                        (l83)thirdComponent,
                        (n83)fourthComponent,
                        (r83)fifthComponent,
                        (b83)sixthComponent);
            default:
                // contextProvider must also be an fa3; its a() result becomes the Context passed
                // to the a63.
                Context ctx = ((fa3)(c83)this.contextProvider).a();
                Object fifthComponent2 = ((c83)this.fifthProvider).a();
                // The result is cast to a73, the type mode 0 builds, so a mode-0 ComponentProvider
                // fits in this slot.
                Object sixthComponent2 = ((c83)this.sixthProvider).a();
                // In this branch stateProvider, firstProvider and secondProvider go through a83.b,
                // while the context and the third to sixth providers are called now.
                w73 stateSupplier2 = a83.b((c83)this.stateProvider);
                Object thirdComponent2 = ((c83)this.thirdProvider).a();
                Object fourthComponent2 = ((c83)this.fourthProvider).a();
                w73 firstSupplier = a83.b((c83)this.firstProvider);
                w73 secondSupplier = a83.b((c83)this.secondProvider);
                return new a63(
                        ctx,
                        (x73)fifthComponent2,
                        (a73)sixthComponent2,
                        stateSupplier2,
                        (d73)thirdComponent2,
                        (u63)fourthComponent2,
                        firstSupplier,
                        secondSupplier);
        }
    }
}
