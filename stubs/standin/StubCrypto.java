package standin;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;
import org.web3j.crypto.MnemonicUtils;

/**
 * Stand-in crypto helper, shared by the wallet helper and platform stand-ins: SM2 keys and
 * signatures, SM3 digests, BIP39 mnemonics and the API-sign HMAC. Keys are hex: a private key is
 * 64 hex characters, a public key the uncompressed point (130 hex, starting 04). A bad key raises
 * IllegalArgumentException with the reason.
 */
public class StubCrypto {
    static final ECDomainParameters SM2 = new ECDomainParameters(GMNamedCurves.getByName("sm2p256v1"));
    static final SecureRandom RANDOM = new SecureRandom();

    static BigInteger priKey(String hex) {
        if (hex == null || !hex.matches("[0-9a-fA-F]{64}")) {
            throw new IllegalArgumentException("bad private key: " + hex);
        }
        BigInteger d = new BigInteger(hex, 16);
        if (d.signum() == 0 || d.compareTo(SM2.getN()) >= 0) {
            throw new IllegalArgumentException("private key out of range");
        }
        return d;
    }

    static ECPoint pubKey(String hex) {
        if (hex == null || !hex.matches("04[0-9a-fA-F]{128}")) {
            throw new IllegalArgumentException("bad public key: " + hex);
        }
        try {
            return SM2.getCurve().decodePoint(Hex.decode(hex));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("public key not on the curve");
        }
    }

    public static String pubKeyOf(String priKey) {
        return Hex.toHexString(SM2.getG().multiply(priKey(priKey)).normalize().getEncoded(false));
    }

    /** "ZX" and the first 40 hex characters of the SM3 digest of the public key's bytes. */
    public static String address(String pubKey) {
        return "ZX" + sm3(pubKey(pubKey).getEncoded(false)).substring(0, 40);
    }

    public static String sign(String priKey, String data) {
        try {
            SM2Signer signer = new SM2Signer();
            signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(priKey(priKey), SM2), RANDOM));
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            signer.update(bytes, 0, bytes.length);
            return Hex.toHexString(signer.generateSignature());
        } catch (org.bouncycastle.crypto.CryptoException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /** False for a signature that is not hex or does not check out; a bad key still raises. */
    public static boolean verify(String pubKey, String data, String signedData) {
        SM2Signer signer = new SM2Signer();
        signer.init(false, new ECPublicKeyParameters(pubKey(pubKey), SM2));
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        signer.update(bytes, 0, bytes.length);
        try {
            return signedData != null && signer.verifySignature(Hex.decode(signedData));
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static String sm3(byte[] data) {
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    public static String sm3(String data) {
        return sm3(data.getBytes(StandardCharsets.UTF_8));
    }

    /** Hex HMAC-SHA256 under secretKey of "secretId_signatureTime_nonce". */
    public static String apiSignature(String secretId, String secretKey, String signatureTime, String nonce) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String data = secretId + "_" + signatureTime + "_" + nonce;
            return Hex.toHexString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Twelve English BIP39 words from 128 random bits. */
    public static String createMnemonic() {
        byte[] entropy = new byte[16];
        RANDOM.nextBytes(entropy);
        return MnemonicUtils.generateMnemonic(entropy);
    }

    /**
     * The private key is the SM3 digest of the BIP39 seed and the index, taken into 1..n-1, so the
     * same mnemonic and index always give the same pair.
     */
    public static String deriveKey(String mnemonic, int index) {
        if (mnemonic == null || !MnemonicUtils.validateMnemonic(mnemonic)) {
            throw new IllegalArgumentException("bad mnemonic");
        }
        byte[] seed = MnemonicUtils.generateSeed(mnemonic, "");
        byte[] digest = Hex.decode(sm3(ByteBuffer.allocate(seed.length + 4).put(seed).putInt(index).array()));
        BigInteger d = new BigInteger(1, digest).mod(SM2.getN().subtract(BigInteger.ONE)).add(BigInteger.ONE);
        return String.format("%064x", d);
    }

    /** 64 random hex characters, for ids, tokens and transaction hashes. */
    public static String randomHex() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return Hex.toHexString(bytes);
    }
}
