/*
 * Immutable menu entry: title, type, h5url and content, plus show and needLogin flags.
 */
package com.tencent.iwan.bean

data class MenuItem(
    val title:String,
    val type:Int,
    val h5url:String,
    val content:String,
    val show:Boolean,
    val needLogin:Boolean,
)
