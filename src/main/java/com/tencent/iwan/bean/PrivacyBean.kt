/*
 * Immutable privacy entry: title, privacyId, content and fixContent text, plus isForce and isFirst
 * flags.
 */
package com.tencent.iwan.bean

data class PrivacyBean (
    val title:String,
    val privacyId:Int,
    val isForce:Boolean,
    val content:String,
    val fixContent:String,
    val isFirst:Boolean,
)
