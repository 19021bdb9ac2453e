/*
 * getImpl returns the calling thread's own Random, created the first time that thread asks for it.
 */
package unnamed;

import java.util.Random;

public final class ThreadSafeRandom extends j0 {

    public final RandomThreadLocal implStorage = new RandomThreadLocal();

    @Override
    public Random getImpl() {
        Object obj = this.implStorage.get();
        p40.g(obj, "implStorage.get()");
        return (Random) obj;
    }
}
