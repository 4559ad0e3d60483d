/*
 * Mutable record with an id, nullable h5Url and imgUrl, isOpen flag and integer showTime.
 */
package com.tencent.iwan.bean

data class PopAdvertBean(
    var _id:String,
    var h5Url:String?,
    var imgUrl:String?,
    var isOpen:Boolean,
    var showTime:Int,
)
