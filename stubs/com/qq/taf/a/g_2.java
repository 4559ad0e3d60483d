// Stand-in for JCE's struct base under the obfuscated name the app's JCE request code spells
// (JCE is not served). JceStruct extends it, so both names are one type.
package com.qq.taf.a;

public abstract class g_2 {
}
