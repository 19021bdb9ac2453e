package unnamed;

/**
 * Runs a block wrapped in the constructor.
 */
public final class CoroutineRunner extends qi2 {
  public final sy<ax2> coroutine;

  public CoroutineRunner(dz dispatcher, ym0<? super kz, ? super sy<? super ax2>, ? extends Object> block) {
    super(dispatcher, false);
    // This runner is passed as both the second and the third argument when the block is wrapped.
    coroutine = kv0.k(block, this, this);
  }

  // Launches the stored block; a failure while launching is reported through g.
  @Override
  public void V() {
    sy<ax2> coroutine = this.coroutine;
    try {
      j80.b(kv0.u(coroutine), ax2.a, null, 2);
    } catch (Throwable e) {
      g(ia2.i(e));
    }
  }
}
