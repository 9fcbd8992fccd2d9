/*
 * Moshi adapter between TargetTypeEnum and its string value; a null input decodes to BLOG_ARTICLE,
 * and any other string goes through TargetTypeEnum.parse.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Keep
class TargetTypeEnumAdapter {

    @ToJson
    fun toJson(targetTypeEnum: TargetTypeEnum): String {
        return targetTypeEnum.value
    }

    @FromJson
    fun fromJson(input: String?): TargetTypeEnum {
        return if (input != null) TargetTypeEnum.parse(input) else TargetTypeEnum.BLOG_ARTICLE
    }
}
