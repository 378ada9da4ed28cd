/*
 * Checks person and company registration, address binding and request signing against the local
 * services. Person registration raises RuntimeExceptions whose messages begin with the field at
 * fault, while refusals from the platform come as ZXChainException. wrongSecretKeyIsRefused
 * changes the shared Config.secretKey and restores it in finally, so later tests in the same run
 * sign with the right key.
 */
package user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import config.Config;

import exception.ZXChainException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Running;
import user.common.AddressBind;
import user.common.AddressStatus;
import user.common.BindQuery;
import user.company.RegisterCompany;
import user.company.UploadLicense;
import user.person.RegisterPerson;
import util.HttpUtil;

class UserTest {

    @BeforeAll
    static void standIns() throws Exception {
        Running.standIns();
    }

    @Test
    void registerPersonChecksItsFieldsFirst() throws Exception {
        String user = new RegisterPerson("张三", "user@mail.example", "13800000000", "110101199001011237", 1).register();
        // A registered user id is 64 lowercase hex characters.
        assertTrue(user.matches("[0-9a-f]{64}"), user);

        RuntimeException badType = assertThrows(RuntimeException.class,
                () -> new RegisterPerson("张三", null, "13800000000", "110101199001011237", 8).register());
        // cardType 8 is outside the accepted values.
        assertTrue(badType.getMessage().startsWith("cardType"));
        RuntimeException badCard = assertThrows(RuntimeException.class,
                () -> new RegisterPerson("张三", null, "13800000000", "110101199001011238", 1).register());
        // Only the last digit, the check digit, differs from the valid number above.
        assertTrue(badCard.getMessage().startsWith("身份证"));
        RuntimeException blankName = assertThrows(RuntimeException.class,
                () -> new RegisterPerson(" ", null, "13800000000", "110101199001011237", 1).register());
        // A name made of a single space counts as blank.
        assertTrue(blankName.getMessage().startsWith("personName"));
    }

    @Test
    void uploadedLicenseRegistersACompany(@TempDir Path dir) throws Exception {
        File license = Files.write(dir.resolve("营业执照.jpg"), new byte[] {1, 2, 3}).toFile();
        // The numeric id returned for the uploaded license is what the company registration refers
        // to.
        int licenseId = new UploadLicense(license).UploadLicense();
        String user = new RegisterCompany("示例科技有限公司", "91000000000000000X", licenseId,
                "张三", "李四", "13800000000", "110101199001011237", 1, 3).register();
        assertTrue(user.matches("[0-9a-f]{64}"), user);

        assertThrows(IllegalArgumentException.class, () -> new UploadLicense(null).UploadLicense());
        // An id 100 past the real one names no license, and the refusal message names
        // busiLicenseId.
        ZXChainException refused = assertThrows(ZXChainException.class, () -> new RegisterCompany("示例科技有限公司", "91000000000000000X", licenseId + 100,
                "张三", "李四", "13800000000", "110101199001011237", 1, 3).register());
        assertTrue(refused.getMessage().contains("busiLicenseId"), refused.getMessage());
    }

    @Test
    void boundAddressesAreReportedBound() throws Exception {
        String user = new RegisterPerson("李四", null, "13900000000", "11010519491231002X", 1).register();
        AddressBind bind = new AddressBind(user);
        // Each call binds a new address to the same user.
        String first = bind.addressBind();
        String second = bind.addressBind();
        assertNotEquals(first, second);

        // Results keep the order of the query list: two bound addresses, then one that was never
        // bound.
        List<AddressStatus> statuses = new BindQuery(List.of(first, second, "ZX" + "0".repeat(40))).bindQuery().getList();
        assertEquals(List.of(2, 2, 3), statuses.stream().map(AddressStatus::getStatus).toList());
        assertEquals(first, statuses.get(0).getAddress());

        // Dropping the first character of the user id makes binding fail.
        assertThrows(RuntimeException.class, () -> new AddressBind(user.substring(1)).addressBind());
        // An empty address list raises IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new BindQuery(List.of()).bindQuery());
    }

    @Test
    void wrongSecretKeyIsRefused() throws Exception {
        String secretKey = Config.secretKey;
        Config.secretKey = secretKey + "-wrong";
        try {
            assertThrows(ZXChainException.class, () -> new BindQuery(List.of("ZX" + "0".repeat(40))).bindQuery());
        } finally {
            Config.secretKey = secretKey;
        }
    }

    @Test
    void non200ReplyThrowsIOException() {
        // An unknown path gets a non-200 reply, which getJsonX turns into an IOException.
        assertThrows(IOException.class, () -> HttpUtil.getJsonX(Config.baseUrl + "/api/v2/none", null, null));
    }
}
