package trpc.iwan_app.upgrade;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;

public class GetUpgradeInfoRspTest {

    private static GetUpgradeInfoRsp sample() {
        UpgradeInfo info = new UpgradeInfo("https://dl.example/app.apk", "120", "1.2.0", "fixes",
                "0123abcd", true, 35.5, 1700000000L);
        return new GetUpgradeInfoRsp(true, info);
    }

    @Test
    public void decodesWhatItEncodes() throws IOException {
        GetUpgradeInfoRsp decoded = GetUpgradeInfoRsp.ADAPTER.decode(GetUpgradeInfoRsp.ADAPTER.encode(sample()));
        assertEquals(sample(), decoded);
        assertEquals("1.2.0", decoded.upgrade_info.version_name);
    }

    /** Input ending inside download_url: the IOException that PbPostTask turns into error -864. */
    @Test(expected = IOException.class)
    public void truncatedInputFailsToDecode() throws IOException {
        GetUpgradeInfoRsp.ADAPTER.decode(Arrays.copyOf(sample().encode(), 10));
    }
}
