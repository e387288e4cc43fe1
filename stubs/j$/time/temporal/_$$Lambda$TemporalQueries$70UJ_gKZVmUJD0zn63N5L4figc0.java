// Stand-in for the desugared java.time library (j$ classes, served by no registry): one of the standard queries; its answer is the one the temporal itself gives.
package j$.time.temporal;

public final class _$$Lambda$TemporalQueries$70UJ_gKZVmUJD0zn63N5L4figc0 implements TemporalQuery<Object> {
    public static final _$$Lambda$TemporalQueries$70UJ_gKZVmUJD0zn63N5L4figc0 INSTANCE = new _$$Lambda$TemporalQueries$70UJ_gKZVmUJD0zn63N5L4figc0();

    private _$$Lambda$TemporalQueries$70UJ_gKZVmUJD0zn63N5L4figc0() {
    }

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return temporal.query(this);
    }
}
