/*
 * Initializes Fresco with an OkHttp-backed image pipeline. createHttpClient builds an OkHttp
 * client from QAPM's instrumented builder, with timeouts chosen by how fast the current network
 * is. init passes that client to the Fresco pipeline config with downsampling enabled, initializes
 * SoLoader, and then initializes Fresco. Debug builds log begin and end timing markers around the
 * setup.
 */
package com.tencent.iwan.init.image;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;
import com.tencent.qqlive.utils.NetworkUtils;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

@QAPMInstrumented
public class ImageLoaderInit {

    public static OkHttpClient createHttpClient() {
        // Starting from QAPM's builder lets its instrumentation observe the client's requests.
        OkHttpClient.Builder builder = QAPMOkHttp3Instrumentation.builderInit();

        int readSeconds;
        int connectSeconds;
        // Fast networks get a 5 s connect and 10 s read/write timeout, moderate ones 10 s and 20
        // s, and anything slower 10 s and 30 s.
        if (NetworkUtils.isFastNetwork()) {
            readSeconds = 10;
            connectSeconds = 5;
        } else if (NetworkUtils.isModerateNetwork()) {
            readSeconds = 20;
            connectSeconds = 10;
        } else {
            readSeconds = 30;
            connectSeconds = 10;
        }

        // connect timeout first, then the two transfer timeouts
        builder.connectTimeout((long) connectSeconds, TimeUnit.SECONDS);
        builder.readTimeout((long) readSeconds, TimeUnit.SECONDS);
        // The write timeout reuses the read value, so for a slow network both are 30 s.
        builder.writeTimeout((long) readSeconds, TimeUnit.SECONDS);
        return builder.build();
    }

    public static void init() {
        if (AppContext.isDebug()) {
            Logger2.beginWithTag("launch_application", "ImageLoaderInit.init()", "init()");
        }
        Application app = AppContext.getApplication();

        ImagePipelineConfig.Builder configBuilder = OkHttpImagePipelineConfigFactory.newBuilder(app, ImageLoaderInit.createHttpClient());
        // Lets the pipeline decode large images below full size when a smaller size is requested.
        configBuilder.setDownsampleEnabled(true);
        ImagePipelineConfig pipelineConfig = configBuilder.build();

        // Done before Fresco.initialize, which loads its native libraries through SoLoader.
        SoLoader.init(app, false);

        Fresco.initialize(app, pipelineConfig);
        if (AppContext.isDebug()) {
            Logger2.end("launch_application", "ImageLoaderInit.init()", "init()");
        }
    }
}
