/*
 * Maps enum constants to integer codes equal to their declaration index and back, using one
 * CodeMapping built in init. Type 1 selects UploadKind, type 2 DownloadKind, and any other value
 * AttachmentKind.
 */
package app.channel

import app.analytics.CodeMapping

class EnumCodeMapper(type: Int) {
    val codeMap: CodeMapping<Any>

    /**
     * flags is ignored; 1 and 2 pass through and every other type becomes 0, which init also maps
     * to AttachmentKind.
     */
    constructor(type: Int, flags: Int) : this(
        when (type) {
            1 -> 1
            2 -> 2
            else -> 0
        }
    )

    init {
        codeMap = when (type) {
            2 -> CodeMapping(mapping = indexedMap(values = DownloadKind.values()))
            1 -> CodeMapping(mapping = indexedMap(values = UploadKind.values()))
            else -> CodeMapping(mapping = indexedMap(values = AttachmentKind.values()))
        }
    }

    fun fromCode(code: Int): AttachmentKind = codeMap.valueAt(code) as AttachmentKind

    fun codeOfAttachmentKind(value: AttachmentKind): Int = codeMap.codeFor(value) as Int

    fun codeOfUploadKind(value: UploadKind): Int = codeMap.codeFor(value) as Int

    fun codeOfDownloadKind(value: DownloadKind): Int = codeMap.codeFor(value) as Int

    companion object {
        /**
         * Keys are array positions, so the first constant gets 0 and the third gets 2.
         */
        private fun <Y : Enum<*>> indexedMap(values: Array<Y>): HashMap<Int, Any> {
            val indexedMap = HashMap<Int, Any>()
            values.forEachIndexed { index, value
                ->
                indexedMap.put(index, value)
            }
            return indexedMap
        }
    }
}
