/*
 * Sends a protobuf gift request through the app's bytes request builder to the configured base
 * URL, then waits on a latch for either listener branch. The server refuses this gift id. The test
 * therefore expects onSuccess never to run and onError to receive LocalServer.RET_NO_GIFT as its
 * code.
 */
package com.tencent.iwan.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.network.ApiEnvironment;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;

import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import trpc.iwan.gift_server.SendReq;

/** A call the server refuses (trpc-ret header, empty body) reaches the caller's error branch with its code. */
public class LocalServerCallsTest extends RunningApp {

    @Test
    public void refusedCallReachesTheFailureBranchWithTheTrpcRet() throws Exception {
        // a pb call as the Hippy pages send it, on the network the start built
        CountDownLatch done = new CountDownLatch(1);
        // Both holders are written in the listener and read only after the latch releases, so the
        // test sees whichever branch ran.
        AtomicReference<Response<byte[]>> answer = new AtomicReference<>();
        AtomicInteger error = new AtomicInteger();
        RequestBuilder<Object, byte[]> builder = ProtocolAdapters.getBytesAdapter();
        builder.setUrl(ApiEnvironment.INSTANCE.getBaseUrl() + "/trpc.iwan.gift_server.Gift/send");
        builder.setBody(new SendReq.Builder().gift_id(Collections.singletonList("g-none")).build().encode());
        builder.setListener(new RequestBuilder.NoOpListener<Object, byte[]>() {
            @Override
            public void onSuccess(RequestData<Object> request, Response<byte[]> response) {
                answer.set(response);
                done.countDown();
            }

            @Override
            public void onError(int code, RequestData<Object> request, Response<byte[]> response, Throwable cause) {
                error.set(code);
                done.countDown();
            }
        });
        builder.send();
        // A 20-second cap turns a lost callback into a failed assertion instead of a hung test.
        assertTrue(done.await(20, TimeUnit.SECONDS));

        // No response reached onSuccess, so the refusal was not treated as a success with an empty
        // body.
        assertEquals(null, answer.get());
        assertEquals(LocalServer.RET_NO_GIFT, error.get());
    }
}
