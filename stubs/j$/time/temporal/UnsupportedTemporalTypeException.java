// Stand-in for the desugared java.time library (j$ classes, served by no registry): thrown for a field or unit a temporal does not support.
package j$.time.temporal;

import j$.time.DateTimeException;

public class UnsupportedTemporalTypeException extends DateTimeException {
    public UnsupportedTemporalTypeException(String message) {
        super(message);
    }
}
