/*
 * Holds a key-pair reply: an error text plus the private and public key strings. The tests pass
 * the public key to pubKey2Address and to request builders, and the private key to the signing
 * calls.
 */
package util.model;

/**
 * 钱包助手/deriveKeyPair的返回：err为空表示成功
 */
public class CreatePriAndPubKeyResp {
    String err;
    /**
     * Passed by the tests as the signer's key to claim, publish, transfer, sale and buy calls.
     */
    String priKey;
    String pubKey;

    public CreatePriAndPubKeyResp() {
    }

    public CreatePriAndPubKeyResp(String err, String priKey, String pubKey) {
        this.err = err;
        this.priKey = priKey;
        this.pubKey = pubKey;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getPriKey() {
        return priKey;
    }

    public void setPriKey(String priKey) {
        this.priKey = priKey;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }
}
