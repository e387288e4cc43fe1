// Stand-in for the desugared java.time library (j$ classes, served by no registry): a field of a date/time, such as nano-of-second.
package j$.time.temporal;

public interface TemporalField {
    ValueRange range();

    ValueRange rangeRefinedBy(TemporalAccessor temporal);

    boolean isSupportedBy(TemporalAccessor temporal);

    long getFrom(TemporalAccessor temporal);

    <R extends Temporal> R adjustInto(R temporal, long newValue);
}
