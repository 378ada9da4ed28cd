/*
 * Runs the bundled example programs one after another against the local services and checks what
 * they print. run replaces System.out with a UTF-8 buffer, calls the program's main, and restores
 * the stream in finally even if main throws. The series id printed by the claim example is used to
 * check the series query's output, so the order of the runs matters.
 */
package examples;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Running;

/**
 * The example programs that need no internet, run as they are against the stand-ins.
 */
class ExampleProgramsTest {

    @BeforeAll
    static void standIns() throws Exception {
        Running.standIns();
    }

    /**
     * Lets a method reference to any static main(String[]) be passed to run.
     */
    interface Program {
        void main(String[] args) throws Exception;
    }

    static String run(Program program) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            program.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void examplesRunToTheirEnd() throws Exception {
        String person = run(user.person.Test::main);
        assertTrue(person.matches("(?s).*\\[AddressStatus\\{address='ZX\\w{40}', status=2}, AddressStatus\\{address='ZX\\w{40}', status=2}].*"), person);

        String claim = run(nft.series_claim.Test::main);
        assertTrue(claim.contains("claim success: zx"), claim);
        // Adds 15, the length of "claim success: ", to skip that prefix, then trims the rest of
        // the output to get the id.
        String seriesId = claim.substring(claim.indexOf("claim success: ") + 15).trim();
        String series = run(nft.info.Test::main);
        assertTrue(series.contains("seriesId='" + seriesId + "', name='tesfsafas222'"), series);

        // its NFT id was never published, so the transfer fails with the stand-in's reason
        String transfer = run(nft.transfer.Test::main);
        assertTrue(transfer.contains("transfer failed: unknown nftId"), transfer);
    }
}
