// Stand-in for the desugared java.time library (j$ classes, served by no registry): a question asked of a temporal.
package j$.time.temporal;

public interface TemporalQuery<R> {
    R queryFrom(TemporalAccessor temporal);
}
