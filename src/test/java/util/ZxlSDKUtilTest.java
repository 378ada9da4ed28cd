/*
 * Checks the key and hashing utilities against the local wallet service: mnemonic creation and
 * derivation, key-to-address conversion, signing and verification, and SM3 hashing of text, bytes
 * and files. Derivation is deterministic for a given mnemonic and index, and a signature verifies
 * only with its own data and its own key.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exception.ZXChainSDKException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Running;
import util.model.CreatePriAndPubKeyResp;

class ZxlSDKUtilTest {

    @BeforeAll
    static void standIns() throws Exception {
        Running.standIns();
    }

    @Test
    void mnemonicDerivesKeysAndAddresses() throws Exception {
        String mnemonic = ZxlSDKUtil.createMnemonic();
        // A created mnemonic has twelve space-separated words.
        assertEquals(12, mnemonic.split(" ").length);
        CreatePriAndPubKeyResp first = ZxlSDKUtil.deriveKeyPair(mnemonic, 0);
        CreatePriAndPubKeyResp again = ZxlSDKUtil.deriveKeyPair(mnemonic, 0);
        CreatePriAndPubKeyResp other = ZxlSDKUtil.deriveKeyPair(mnemonic, 1);
        // The same mnemonic and index give the same pair, and another index gives a different one.
        assertEquals(first.getPriKey(), again.getPriKey());
        assertEquals(first.getPubKey(), again.getPubKey());
        assertNotEquals(first.getPriKey(), other.getPriKey());
        // The public key can be recomputed from the private key alone.
        assertEquals(first.getPubKey(), ZxlSDKUtil.priKey2PubKey(first.getPriKey()));

        String address = ZxlSDKUtil.pubKey2Address(first.getPubKey());
        // An address is ZX followed by 40 lowercase hex characters.
        assertTrue(address.matches("ZX[0-9a-f]{40}"), address);
        assertEquals(address, ZxlSDKUtil.priKey2Address(first.getPriKey()));
        assertNotEquals(address, ZxlSDKUtil.pubKey2Address(other.getPubKey()));
    }

    @Test
    void signatureChecksOnlyWithItsDataAndKey() throws Exception {
        String mnemonic = ZxlSDKUtil.createMnemonic();
        CreatePriAndPubKeyResp key = ZxlSDKUtil.deriveKeyPair(mnemonic, 0);
        CreatePriAndPubKeyResp otherKey = ZxlSDKUtil.deriveKeyPair(mnemonic, 1);
        String signed = ZxlSDKUtil.signByPriKey(key.getPriKey(), "张三_13800000000");
        assertTrue(ZxlSDKUtil.verifyByPubKey(key.getPubKey(), signed, "张三_13800000000"));
        // Changing one character of the data makes verification fail.
        assertFalse(ZxlSDKUtil.verifyByPubKey(key.getPubKey(), signed, "张三_13800000001"));
        assertFalse(ZxlSDKUtil.verifyByPubKey(otherKey.getPubKey(), signed, "张三_13800000000"));
    }

    @Test
    void hashesOfTextBytesAndFilesAgree(@TempDir Path dir) throws Exception {
        String text = "小猫 material";
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        String digest = ZxlSDKUtil.sm3Hash(text);
        assertTrue(digest.matches("[0-9a-f]{64}"), digest);
        // Hashing the text equals hashing its UTF-8 bytes.
        assertEquals(digest, ZxlSDKUtil.sm3Hash(bytes));
        assertNotEquals(digest, ZxlSDKUtil.sm3Hash(text + "."));

        Path file = Files.write(dir.resolve("material.bin"), bytes);
        // Tools.getHash on a local path hashes the file's contents with the same digest.
        assertEquals(digest, Tools.getHash(file.toString()));
    }

    @Test
    void badKeyAndBadMnemonicAreRefused() {
        // A four-character hex string is not accepted as a private key.
        assertThrows(ZXChainSDKException.class, () -> ZxlSDKUtil.signByPriKey("12ab", "data"));
        // Words that do not form a valid mnemonic are refused.
        assertThrows(ZXChainSDKException.class,
                () -> ZxlSDKUtil.deriveKeyPair("twelve words that are surely not any valid bip39 mnemonic at all", 0));
    }
}
