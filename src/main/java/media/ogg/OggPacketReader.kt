/*
 * Assembles Ogg packets from pages: the page header object supplies a segment table,
 * readLacingValue sums its lacing values into packet sizes, and populateBuffer appends those bytes
 * to buffer. segmentIndex survives between calls so a page's remaining segments feed the next
 * packet, and -1 means a new page must be read first. Despite its name, packetContinues becomes
 * true when a packet has been completed, which is what ends the read loop.
 */
package media.ogg

import androidx.media3.common.ParserException
import java.io.EOFException
import m7.r_2
import u6.t_2
import unnamed.p_2
import y8.w1_2

class OggPacketReader {
    val header: Any

    val buffer: Any?

    var segmentIndex: Int
    var packetContinues = false
    var segmentOffset = 0

    constructor() {
        header = ObserverWrapper()
        // 65025 is 255 * 255, the largest payload one page's segment table can describe.
        buffer = t_2(ByteArray(65025), 0)
        segmentIndex = -1
    }

    // Holds a load type and its key; the key is required unless the type is REFRESH.
    constructor(type: w1_2, key: Any?, segmentIndex: Int, packetContinues: Boolean, segmentOffset: Int) {
        header = type
        buffer = key
        this.segmentIndex = segmentIndex
        this.packetContinues = packetContinues
        this.segmentOffset = segmentOffset
        if (type != w1_2.REFRESH && key == null) {
            throw IllegalArgumentException("Key must be non-null for prepend/append")
        }
    }

    /**
     * Sums lacing values from index until one is below 255 or the table ends, and leaves in
     * segmentOffset how many segments it used; laces 255, 255, 10 from index 0 give 520 with
     * segmentOffset 3. A run ending on 255 at the table's end means the packet carries on into the
     * next page.
     */
    fun readLacingValue(index: Int): Int {
        var result = 0
        // Callers read segmentOffset afterwards, so it must count only this call's segments.
        segmentOffset = 0
        while (index + segmentOffset < (header as ObserverWrapper).segmentCount) {
            val value = header.laceValues[index + segmentOffset++]
            result += value
            if(value != 255) break
        }
        return result
    }

    @Throws(ParserException::class)
    fun populateBuffer(input: r_2?): Boolean {

        p_2.D(input != null)
        // A local copy is advanced in the loop and written back to the field at each step.
        var segmentIndex = segmentIndex

        // True here means the previous call returned a finished packet; clearing it lets the loop
        // below assemble the next one.
        if (packetContinues) {
            packetContinues = false
            (buffer as t_2).D(0)
        }

        while(!packetContinues) {
            if (segmentIndex < 0) {
                val pageHeader = header as ObserverWrapper
                // Fails when the page header or segment table cannot be read.
                if(!pageHeader.populateHeader(input, -1) || !pageHeader.readSegmentTable(input!!, true)) {
                    return false
                }
                var bytesToSkip = pageHeader.headerSize
                var firstSegment = 0
                // Bit 0x01 is Ogg's continued-packet flag; when set and buffer's c is 0, the
                // continuation's segments are skipped together with the header, and reading starts
                // at the segment after them.
                if((pageHeader.flags and 0x01) == 0x01 && (buffer as t_2).c == 0) {
                    bytesToSkip += readLacingValue(0)
                    firstSegment = segmentOffset
                }
                try {
                    // Running out of input while skipping ends the call with false instead of
                    // throwing.
                    input!!.k(bytesToSkip)
                } catch (e: EOFException) {
                    return false
                }
                segmentIndex = firstSegment
                this.segmentIndex = segmentIndex
            }

            // segmentIndex then advances past every segment the packet used.
            val packetSize = readLacingValue(segmentIndex)
            segmentIndex += segmentOffset
            if (packetSize > 0) {
                val data = buffer as t_2
                data.b(data.c + packetSize)
                try {
                    input!!.readFully(data.a, data.c, packetSize)
                } catch (e: EOFException) {
                    return false
                }
                data.F(data.c + packetSize)
                // The packet is complete when its last lace is below 255; a final 255 means more
                // of it follows on the next page.
                packetContinues = (header as ObserverWrapper).laceValues[segmentIndex - 1] != 255
            }
            // Once every segment on the page is used, -1 makes the next pass load a new page.
            if (segmentIndex == (header as ObserverWrapper).segmentCount) {
                segmentIndex = -1
            }
            this.segmentIndex = segmentIndex
        }
        return true
    }
}
