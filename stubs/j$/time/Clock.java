// Stand-in for the desugared java.time library (j$ classes, served by no registry): a clock; the system clock reads the JDK's clock.
package j$.time;

public abstract class Clock {
    public abstract Instant instant();

    static final class SystemClock extends Clock {
        private final ZoneOffset zone;

        SystemClock(ZoneOffset zone) {
            this.zone = zone;
        }

        @Override
        public Instant instant() {
            java.time.Instant now = java.time.Clock.system(zone.offset).instant();
            return Instant.ofEpochSecond(now.getEpochSecond(), now.getNano());
        }
    }
}
