/*
 * Checked message-only exception, which the tests expect for bad keys, bad mnemonics and refused
 * uploads.
 */
package exception;

public class ZXChainSDKException extends Exception {
    public ZXChainSDKException(String message) {
        super(message);
    }
}
