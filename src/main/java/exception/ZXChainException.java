/*
 * Checked message-only exception, which the tests expect when the platform refuses a call.
 */
package exception;

public class ZXChainException extends Exception {
    public ZXChainException(String message) {
        super(message);
    }
}
