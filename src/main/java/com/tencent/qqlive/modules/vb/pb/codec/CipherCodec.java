/*
 * Changes data only in the pack and encrypt steps. Each of those looks up the message's service
 * command and, when there is one, runs the bytes through CmdCipher.process with the configured
 * timeout and the int argument, passing true for pack and false for encrypt. Every other step, and
 * any message without a command, returns the input array unchanged.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.api.PacketCodec;

import crypto.cmd.core.CmdCipher;

/**
 * CMD加密模块
 *
 */
class CipherCodec implements PacketCodec {

    @Override
    public byte[] unpack(byte[] bytes, int i, Message tProtocol) {
        return bytes;
    }

    @Override
    public byte[] pack(byte[] bytes, int i, Message tProtocol) {
        String cmd = ServiceInterfaceHelper.getServiceCmd2(tProtocol);
        if (TextUtils.isEmpty(cmd)) {
            return bytes;
        }
        // AppConfigProxy.getTimeout reads the static provider, so setConfig must already have run
        // before the first pack or encrypt of a message that has a command.
        return CmdCipher.process(bytes, AppConfigProxy.getTimeout(), cmd, i, true);
    }

    @Override
    public byte[] decrypt(byte[] bytes, int i, Message tProtocol) {
        return bytes;
    }

    @Override
    public byte[] encrypt(byte[] bytes, int i, Message tProtocol) {
        String cmd = ServiceInterfaceHelper.getServiceCmd2(tProtocol);
        if (TextUtils.isEmpty(cmd)) {
            return bytes;
        }
        return CmdCipher.process(bytes, AppConfigProxy.getTimeout(), cmd, i, false);
    }

    @Override
    public byte[] decode(byte[] bytes, int i, Message tProtocol) {
        return bytes;
    }

    @Override
    public byte[] encode(byte[] bytes, int i, Message tProtocol) {
        return bytes;
    }
}
