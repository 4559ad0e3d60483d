// Replacement for Halley's task categories (the Halley download SDK is not served).
package com.tencent.halley.h;

public enum b {
    Cate_DefaultEase,
    Cate_DefaultMass
}
