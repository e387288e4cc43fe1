/*
 * Represents a point on the time line as whole seconds from the epoch plus a nanosecond part,
 * immutable and range-checked. ofEpochMilli, ofEpochSecond, from, the private plus and with on a
 * ChronoField all end in create, which rejects seconds outside fixed bounds and returns the shared
 * EPOCH for a zero input. ofEpochSecond(long,long) normalizes carries with floorDiv and floorMod
 * so its nano part lands in 0 to 999,999,999. Field reads, adjustment and unit arithmetic handle
 * ChronoField and ChronoUnit here and hand any other field or unit back to that object.
 */
package j$.time;

import j$.time.format.DateTimeFormatter;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.TemporalUnit;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;
import j$.time.temporal._$$Lambda$TemporalQueries$3N6L9QvDdFAqwaVrn_aaS7xD5Pc;
import j$.time.temporal._$$Lambda$TemporalQueries$70UJ_gKZVmUJD0zn63N5L4figc0;
import j$.time.temporal._$$Lambda$TemporalQueries$C5r2E2W4dAl2dfY1EtDAB20mNJc;
import j$.time.temporal._$$Lambda$TemporalQueries$Owblv93rHZCWhOjHyr3l9wRyV6M;
import j$.time.temporal._$$Lambda$TemporalQueries$Xf4hY1_wLoub8KCr5BIDpbvPr7Q;
import j$.time.temporal._$$Lambda$TemporalQueries$j5Q0_wjZRU0R6ytKRwFaU7380LE;
import j$.time.temporal._$$Lambda$TemporalQueries$s5GMqm6CjvOiDejJfmcnVWjHElY;

import java.io.Serializable;
import java.util.Objects;

/**
 * Comparable is raw, so compareTo(Object) casts and a non-Instant argument throws
 * ClassCastException.
 */
public final class Instant implements Temporal, TemporalAdjuster, Comparable, Serializable {
    
    public static final Instant EPOCH;
    
    private final long seconds;
    
    /**
     * Always added to seconds, so a time before the epoch with a fraction has negative seconds and
     * positive nanos, e.g. -1.5 s is seconds -2 and nanos 500,000,000.
     */
    private final int nanos;

    static {
        ofEpochSecond(-31557014167219200L, 0L);
        ofEpochSecond(31556889864403199L, 999999999L);
        // create returns EPOCH for a zero input, so nothing that builds a zero instant may run in
        // this block before this assignment.
        EPOCH = new Instant(0L, 0);
    }

    private Instant(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    private static Instant create(long seconds, int nanos) {
        // seconds | nanos is zero only when both are zero, so every zero instant is the same EPOCH
        // object.
        if ((seconds | nanos) == 0L) {
            return EPOCH;
        }
        // Only seconds are bounded here; nanos are taken as given.
        if (seconds < -31557014167219200L || seconds > 31556889864403199L) {
            throw new DateTimeException("Instant exceeds minimum or maximum instant");
        }
        return new Instant(seconds, nanos);
    }

    public static Instant from(TemporalAccessor temporal) {
        // An Instant is returned as is; any other accessor must supply INSTANT_SECONDS and
        // NANO_OF_SECOND.
        if (temporal instanceof Instant) {
            return (Instant) temporal;
        } else {
            try {
                Objects.requireNonNull(temporal, "temporal");
                return Instant.ofEpochSecond(temporal.getLong(ChronoField.INSTANT_SECONDS), temporal.get(ChronoField.NANO_OF_SECOND));
            } catch (DateTimeException e) {
                // Adds the accessor and its class name to the message; the NullPointerException
                // from requireNonNull is not a DateTimeException and passes through uncaught.
                throw new DateTimeException("Unable to obtain Instant from TemporalAccessor: " + temporal + " of type " + temporal.getClass().getName(), e);
            }
        }
    }

    public static Instant now() {
        return new Clock.SystemClock(ZoneOffset.UTC).instant();
    }

    public static Instant ofEpochMilli(long epochMilli) {
        // floorDiv and floorMod keep the nano part non-negative: -1500 ms gives seconds -2 and 500
        // ms, i.e. 500,000,000 nanos.
        return create(Math.floorDiv(epochMilli, 1000L), (int) Math.floorMod(epochMilli, 1000L) * 1000000);
    }

    public static Instant ofEpochSecond(long epochSecond) {
        return create(epochSecond, 0);
    }

    @Override 
    
    public Temporal adjustInto(Temporal temporal) {
        // Writes seconds first, then nanos, each through the target's own with.
        return temporal.with(ChronoField.INSTANT_SECONDS, this.seconds).with(ChronoField.NANO_OF_SECOND, this.nanos);
    }

    public int compareTo(Instant otherInstant) {
        int cmp = Long.compare(this.seconds, otherInstant.seconds);
        if (cmp != 0) {
            return cmp;
        }
        // Ties on seconds are broken by the nano difference, whose sign gives the order.
        return this.nanos - otherInstant.nanos;
    }

    @Override 
    
    public int compareTo(Object o) {
        return compareTo((Instant) o);
    }

    @Override 
    
    public boolean equals(Object otherInstant) {
        if (this == otherInstant) {
            return true;
        }
        if (otherInstant instanceof Instant) {
            Instant other = (Instant) otherInstant;
            return this.seconds == other.seconds && this.nanos == other.nanos;
        }
        return false;
    }

    @Override 
    public int get(TemporalField field) {
        if (!(field instanceof ChronoField)) {
            // Fields outside ChronoField are read through the field itself and checked against
            // range, which throws if the value doesn't fit an int.
            return range(field).checkValidIntValue(field.getFrom(this), field);
        }
        switch ((ChronoField) field) {
            case NANO_OF_SECOND:
                return this.nanos;
            case MICRO_OF_SECOND:
                // Truncates: 123,456,789 nanos give 123,456 micros here and 123 millis below.
                return this.nanos / 1000;
            case MILLI_OF_SECOND:
                return this.nanos / 1000000;
            case INSTANT_SECONDS:
                ChronoField.INSTANT_SECONDS.checkValidIntValue(this.seconds);
            default:
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
    }

    public long getEpochSecond() {
        return this.seconds;
    }

    @Override 
    public long getLong(TemporalField field) {
        if (!(field instanceof ChronoField)) {
            return field.getFrom(this);
        }
        switch ((ChronoField) field) {
            case NANO_OF_SECOND:
                return this.nanos;
            case MICRO_OF_SECOND:
                return this.nanos / 1000;
            case MILLI_OF_SECOND:
                return this.nanos / 1000000;
            case INSTANT_SECONDS:
                return this.seconds;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
    }

    public int getNano() {
        return this.nanos;
    }

    @Override 
    public int hashCode() {
        long seconds = this.seconds;
        // Folds the 64-bit seconds into 32 bits by XOR of its halves and adds 51 times the nanos;
        // equal instants share both fields, so they hash alike.
        return (this.nanos * 51) + ((int) (seconds ^ (seconds >>> 32)));
    }

    @Override 
    public boolean isSupported(TemporalField field) {
        if (!(field instanceof ChronoField)) {
            // Other fields decide for themselves; a null field gives false instead of throwing.
            return field != null && field.isSupportedBy(this);
        }
        if (field == ChronoField.INSTANT_SECONDS || field == ChronoField.NANO_OF_SECOND || field == ChronoField.MICRO_OF_SECOND || field == ChronoField.MILLI_OF_SECOND) {
            return true;
        }
        return false;
    }

    @Override 
    
    public Temporal plus(long amountToAdd, TemporalUnit unit) {
        if (!(unit instanceof ChronoUnit)) {
            return unit.addTo(this, amountToAdd);
        }
        switch ((ChronoUnit) unit) {
            case NANOS:
                // Hands all nanos to the private plus, which splits whole seconds off.
                return plus(0L, amountToAdd);
            case MICROS:
                // Splits micros into seconds and nanos: 2,500,000 gives 2 s and 500,000,000 ns; a
                // negative amount gives a negative remainder that ofEpochSecond normalizes.
                return plus(amountToAdd / 1000000L, (amountToAdd % 1000000L) * 1000);
            case MILLIS:
                return plus(amountToAdd / 1000, (amountToAdd % 1000) * 1000000L);
            case SECONDS:
                return plus(amountToAdd, 0L);
            case MINUTES:
                // multiplyExact throws ArithmeticException on overflow instead of wrapping.
                return plusSeconds(Math.multiplyExact(amountToAdd, 60L));
            case HOURS:
                return plusSeconds(Math.multiplyExact(amountToAdd, 3600L));
            case HALF_DAYS:
                return plusSeconds(Math.multiplyExact(amountToAdd, 43200L));
            case DAYS:
                return plusSeconds(Math.multiplyExact(amountToAdd, 86400L));
            default:
                throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
        }
    }

    public Instant plusSeconds(long secondstoAdd) {
        return plus(secondstoAdd, 0L);
    }

    @Override 
    public Object query(TemporalQuery query) {
        // The first query instance yields ChronoUnit.NANOS, the six listed next yield null, and
        // any other query runs its own queryFrom against this instant.
        if (query == _$$Lambda$TemporalQueries$Xf4hY1_wLoub8KCr5BIDpbvPr7Q.INSTANCE) {
            return ChronoUnit.NANOS;
        }
        if (!(query == _$$Lambda$TemporalQueries$70UJ_gKZVmUJD0zn63N5L4figc0.INSTANCE || query == _$$Lambda$TemporalQueries$Owblv93rHZCWhOjHyr3l9wRyV6M.INSTANCE || query == _$$Lambda$TemporalQueries$s5GMqm6CjvOiDejJfmcnVWjHElY.INSTANCE || query == _$$Lambda$TemporalQueries$C5r2E2W4dAl2dfY1EtDAB20mNJc.INSTANCE || query == _$$Lambda$TemporalQueries$3N6L9QvDdFAqwaVrn_aaS7xD5Pc.INSTANCE || query == _$$Lambda$TemporalQueries$j5Q0_wjZRU0R6ytKRwFaU7380LE.INSTANCE)) {
            return query.queryFrom(this);
        }
        return null;
    }

    @Override 
    public ValueRange range(TemporalField field) {
        return Temporal.super.range(field);
    }

    public long toEpochMilli() {
        // Adding one to seconds before multiplying keeps the product away from the low end of
        // long: seconds -1 and nanos 500,000,000 give 0 + 500 - 1000 = -500 ms.
        if (this.seconds < 0 && this.nanos > 0) {
            long millis = Math.multiplyExact(this.seconds + 1, 1000L);
            return Math.addExact(millis, (this.nanos / 1000000) - 1000);
        }
        return Math.addExact(Math.multiplyExact(this.seconds, 1000L), this.nanos / 1000000);
    }

    @Override 
    
    public String toString() {
        return DateTimeFormatter.ISO_INSTANT.format(this);
    }

    @Override 
    
    public Temporal with(TemporalAdjuster adjuster) {
        // The cast throws ClassCastException if the adjuster returns another Temporal type.
        return (Instant) adjuster.adjustInto(this);
    }

    private Instant plus(long secondsToAdd, long nanosToAdd) {
        // Adding nothing returns this same object.
        if ((secondsToAdd | nanosToAdd) == 0) {
            return this;
        }
        // The nano sum may pass a billion and ofEpochSecond carries it: nanos 900,000,000 plus
        // 200,000,000 gives 1,100,000,000, stored as one more second and 100,000,000.
        return ofEpochSecond(Math.addExact(Math.addExact(this.seconds, secondsToAdd), nanosToAdd / 1000000000L), this.nanos + (nanosToAdd % 1000000000L));
    }

    public static Instant ofEpochSecond(long epochSecond, long nanoAdjustment) {
        // Moves whole seconds out of the adjustment: (3, -1) gives floorDiv -1 and floorMod
        // 999,999,999, i.e. 2 s and 999,999,999 ns.
        return create(Math.addExact(epochSecond, Math.floorDiv(nanoAdjustment, 1000000000L)), (int) Math.floorMod(nanoAdjustment, 1000000000L));
    }

    @Override 
    
    public Temporal with(TemporalField field, long newValue) {
        if (!(field instanceof ChronoField)) {
            return field.adjustInto(this, newValue);
        }
        ChronoField f = (ChronoField) field;
        // An out-of-range value throws here, before any field is read or changed.
        f.checkValidValue(newValue);
        switch (f) {
            case NANO_OF_SECOND:
                if (newValue != this.nanos) {
                    return create(this.seconds, (int) newValue);
                }
                break;
            case MICRO_OF_SECOND:
                // Replaces the whole nano part: with nanos 123,456,789, setting 5 micros gives
                // 5,000 nanos, dropping the digits below a microsecond.
                int nanosFromMicros = ((int) newValue) * 1000;
                if (nanosFromMicros != this.nanos) {
                    return create(this.seconds, nanosFromMicros);
                }
                break;
            case MILLI_OF_SECOND:
                int nanosFromMillis = ((int) newValue) * 1000000;
                if (nanosFromMillis != this.nanos) {
                    return create(this.seconds, nanosFromMillis);
                }
                break;
            case INSTANT_SECONDS:
                if (newValue != this.seconds) {
                    return create(newValue, this.nanos);
                }
                break;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        // An unchanged value returns this instead of a new equal instant.
        return this;
    }
}
