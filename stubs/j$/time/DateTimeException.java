// Stand-in for the desugared java.time library (j$ classes, served by no registry): exception of a time calculation.
package j$.time;

public class DateTimeException extends RuntimeException {
    public DateTimeException(String message) {
        super(message);
    }

    public DateTimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
