/*
 * Checks material upload. CreateSecret issues a temporary credential, with which uploadToCos
 * stores a local file, or a file fetched from a URL, under the upload address. The same name read
 * through QueryUrl's material address must return the same bytes. The test also checks that URL
 * sources leave no temp_file_ files in the working directory, and that a wrong session token, a
 * path outside the upload address and an empty series name are refused.
 */
package nft.cos;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import exception.ZXChainSDKException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Running;
import user.person.RegisterPerson;
import util.Tools;
import util.ZxlSDKUtil;
import util.model.CreatePriAndPubKeyResp;

class MaterialTest {

    @BeforeAll
    static void standIns() throws Exception {
        Running.standIns();
    }

    @Test
    void uploadsReadBackAtTheMaterialAddress(@TempDir Path dir) throws Exception {
        CreatePriAndPubKeyResp key = ZxlSDKUtil.deriveKeyPair(ZxlSDKUtil.createMnemonic(), 0);
        // The user id is needed only by QueryUrl, which locates the material for this series and
        // user.
        String user = new RegisterPerson("王五", null, "13700000000", "440524188001010014", 1).register();
        CreateSecretResp secret = new CreateSecret("小猫系列", key.getPubKey()).createSecret(key.getPriKey());

        byte[] picture = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        Path local = Files.write(dir.resolve("小猫.jpg"), picture);
        ZxlSDKUtil.uploadToCos(secret.getUploadAddress() + "小猫.jpg", secret.getTempSecretId(), secret.getTempSecretKey(),
                secret.getSessionToken(), local.toString());
        String materialAddress = new QueryUrl("小猫系列", user).query();
        // Reading through the material address returns exactly the bytes written through the
        // upload address.
        assertArrayEquals(picture, Tools.getFiles(materialAddress + "小猫.jpg"));

        // a file given by URL is downloaded to a temp file, uploaded, and the temp file removed
        ZxlSDKUtil.uploadToCos(secret.getUploadAddress() + "copy.jpg", secret.getTempSecretId(), secret.getTempSecretKey(),
                secret.getSessionToken(), materialAddress + "小猫.jpg");
        assertArrayEquals(picture, Tools.getFiles(materialAddress + "copy.jpg"));
        // a URL whose last segment has no dot, though an earlier one has
        ZxlSDKUtil.uploadToCos(secret.getUploadAddress() + "v1.0/小猫", secret.getTempSecretId(), secret.getTempSecretKey(),
                secret.getSessionToken(), local.toString());
        // The source's last segment has no extension but the earlier v1.0 segment has a dot, and
        // the copy must still succeed with identical bytes.
        ZxlSDKUtil.uploadToCos(secret.getUploadAddress() + "copy", secret.getTempSecretId(), secret.getTempSecretKey(),
                secret.getSessionToken(), materialAddress + "v1.0/小猫");
        assertArrayEquals(picture, Tools.getFiles(materialAddress + "copy"));
        // Looks for leftover downloads in the working directory, which is where the test expects
        // them.
        File[] temps = new File(".").listFiles((d, name) -> name.startsWith("temp_file_"));
        assertEquals(0, temps.length);

        assertThrows(ZXChainSDKException.class, () -> ZxlSDKUtil.uploadToCos(secret.getUploadAddress() + "x.jpg",
                secret.getTempSecretId(), secret.getTempSecretKey(), "wrong token", local.toString()));
        assertThrows(ZXChainSDKException.class, () -> ZxlSDKUtil.uploadToCos("other/x.jpg",
                secret.getTempSecretId(), secret.getTempSecretKey(), secret.getSessionToken(), local.toString()));
        // An empty series name raises IllegalArgumentException rather than a platform error.
        assertThrows(IllegalArgumentException.class, () -> new CreateSecret("", key.getPubKey()).createSecret(key.getPriKey()));
    }
}
