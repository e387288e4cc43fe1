// Stand-in for the desugared java.time library (j$ classes, served by no registry): the valid values of a field, checked by the JDK's range.
package j$.time.temporal;

import j$.time.DateTimeException;

public final class ValueRange {
    private final java.time.temporal.ValueRange range;

    ValueRange(java.time.temporal.ValueRange range) {
        this.range = range;
    }

    public long checkValidValue(long value, TemporalField field) {
        if (!range.isValidValue(value)) {
            throw new DateTimeException("Invalid value for " + field + " (valid values " + this + "): " + value);
        }
        return value;
    }

    public int checkValidIntValue(long value, TemporalField field) {
        if (!range.isValidIntValue(value)) {
            throw new DateTimeException("Invalid value for " + field + " (valid values " + this + "): " + value);
        }
        return (int) value;
    }

    @Override
    public String toString() {
        return range.toString();
    }
}
