/*
 * Captures a context, font family and style so FontLoader.load can run later, for instance on an
 * executor, and returns its result untyped through the raw Callable.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public class FontCallable implements Callable {

    public final Context context;
    public final String family;
    public final String fontStyle;

    public FontCallable(Context context, String family, String fontStyle){
        this.context = context;
        this.family = family;
        this.fontStyle = fontStyle;
    }
    @Override
    public Object call() {
        return FontLoader.load(context,family,fontStyle);
    }
}
