// Stand-in for the command-level cipher that pb's CipherCodec calls (crypto.cmd.core, not served
// and not published): it is NOT a cipher. process hands the bytes back unchanged in both
// directions, so a packet goes out and comes in as plain qmf/pb bytes.
package crypto.cmd.core;

public class CmdCipher {

    public static byte[] process(byte[] data, int timeout, String cmd, int requestId, boolean encrypt) {
        return data;
    }
}
