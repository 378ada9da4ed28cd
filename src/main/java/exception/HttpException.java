/*
 * Checked exception that carries only a text message.
 */
package exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
