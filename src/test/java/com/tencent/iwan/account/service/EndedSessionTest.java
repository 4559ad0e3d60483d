/*
 * Makes the local server grant sessions that expire after 2 seconds, by writing an edited copy of
 * its default data and serving it, then signs in with QQ. It waits past the expiry and asks the
 * login controller to refresh, and passes once the controller reports the user signed out.
 */
package com.tencent.iwan.account.service;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A session the server ended (refresh answered 1006) signs the app out. */
public class EndedSessionTest extends RunningApp {

    @Test
    public void aSessionTheServerEndedSignsOut() throws Exception {
        // sessions the server grants live 2 s
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(LocalServer.DEFAULT_DATA).toPath()),
                StandardCharsets.UTF_8));
        data.put("token_expire", 2);
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        serve(file);

        signInWithQQ();
        // 2.5 s outlasts the 2 s lifetime, so the refresh meets an ended session.
        Thread.sleep(2500);
        LoginControllerLocator.getController().refresh();
        idleUntil(() -> !LoginControllerLocator.getController().isLogin());
    }
}
