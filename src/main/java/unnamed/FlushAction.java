/*
 * Zero-argument lambda that flushes the owning connection's current job, reading the job on every
 * call and doing nothing when it is null.
 */
package unnamed;

public final class FlushAction extends Lambda implements Function0 {

    @Override
    public final Unit invoke() {
        Connection.Job job = this.owner.job;
        if (job != null) {
            job.flush();
        }
        return Unit.INSTANCE;
    }

    public final Connection owner;

    public FlushAction(Connection connection) {
        super(0);
        this.owner = connection;
    }
}
