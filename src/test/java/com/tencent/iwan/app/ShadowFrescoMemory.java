package com.tencent.iwan.app;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's default image memory (native) needs its native library, which does not load under
 * Robolectric: the pipeline takes Fresco's own Java buffers (memory type 1) instead.
 */
@Implements(value = ImagePipelineExperiments.class, isInAndroidSdk = false)
public class ShadowFrescoMemory {

    @Implementation
    protected long getMemoryType() {
        return 1L;
    }
}
