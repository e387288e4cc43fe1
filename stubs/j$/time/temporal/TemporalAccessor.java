// Stand-in for the desugared java.time library (j$ classes, served by no registry): read access to the fields of a date/time object.
package j$.time.temporal;

import java.util.Objects;

public interface TemporalAccessor {
    boolean isSupported(TemporalField field);

    long getLong(TemporalField field);

    int get(TemporalField field);

    <R> R query(TemporalQuery<R> query);

    default ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        Objects.requireNonNull(field, "field");
        return field.rangeRefinedBy(this);
    }
}
