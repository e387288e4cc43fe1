// Stand-in for the desugared java.time library (j$ classes, served by no registry): one of the standard queries; its answer is the one the temporal itself gives.
package j$.time.temporal;

public final class _$$Lambda$TemporalQueries$3N6L9QvDdFAqwaVrn_aaS7xD5Pc implements TemporalQuery<Object> {
    public static final _$$Lambda$TemporalQueries$3N6L9QvDdFAqwaVrn_aaS7xD5Pc INSTANCE = new _$$Lambda$TemporalQueries$3N6L9QvDdFAqwaVrn_aaS7xD5Pc();

    private _$$Lambda$TemporalQueries$3N6L9QvDdFAqwaVrn_aaS7xD5Pc() {
    }

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return temporal.query(this);
    }
}
