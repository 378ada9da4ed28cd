package util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ToolsTest {

    @Test
    void checkIdCardWeighsTheCheckDigit() {
        assertTrue(Tools.checkIdCard("110101199001011237"));
        // one check digit off
        assertFalse(Tools.checkIdCard("110101199001011238"));
        // an X check digit is taken in either case
        assertTrue(Tools.checkIdCard("11010519491231002X"));
        assertTrue(Tools.checkIdCard("11010519491231002x"));
        // month 13 and a short number fail the format before any sum
        assertFalse(Tools.checkIdCard("110101199013011237"));
        assertFalse(Tools.checkIdCard("11010119900101123"));
    }
}
