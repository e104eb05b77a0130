package unnamed

// Carriage return byte.
private const val CR_BYTE: Byte = 13

internal val hexDigits = Utf8Encoding.toBytes("0123456789abcdef")

/**
 * Reads [limit] bytes as a UTF-8 line and skips the terminator byte that follows them. When the last of those bytes
 * is a carriage return, it is left out of the line and skipped as well.
 *
 * @param limit Index of the byte that terminates the line.
 *
 * @return The line without its terminator.
 */
internal fun SegmentedBuffer.readUtf8Line(limit: Long): String = when {
    // The limit > 0 check stops getByte from reading index -1 on an empty line. For "ab\r\n" with
    // limit 3, this returns "ab" and skips 2 bytes.
    limit > 0L && getByte(limit - 1L) == CR_BYTE -> readUtf8(limit - 1L).also { skip(2L) }

    else -> readUtf8(limit).also { skip(1L) }
}

const val SELECT_EXHAUSTED = -1
const val SELECT_TRUNCATED = -2

/**
 * Walks the trie of [options] over the buffer's bytes without consuming them.
 *
 * @param options Options whose trie is matched against the buffer.
 * @param selectTruncated Whether to return [SELECT_TRUNCATED] when the buffer ends before the trie is decided.
 *
 * @return The matched option's index, the longest option matched so far on a mismatch ([SELECT_EXHAUSTED] if none),
 *         or [SELECT_TRUNCATED] if [selectTruncated] is set and the buffer ran out first.
 */
fun SegmentedBuffer.selectPrefix(options: SelectOptions, selectTruncated: Boolean = false): Int {
    // An empty buffer has no head segment.
    val v = head ?: return if (selectTruncated) SELECT_TRUNCATED else SELECT_EXHAUSTED
    val headSeg: BufferSegment = v

    var bytes = headSeg.data
    var pos = headSeg.pos
    var limit = headSeg.limit

    val trie = options.trie
    var seg: BufferSegment? = headSeg

    var triePos = 0
    var prefixIndex = -1
    navigateTrie@ while (true) {
        // Each node starts with a scan or select count, then the option index matched at that
        // point, or -1.
        val scanOrSelect = trie[triePos++]
        val possiblePrefix = trie[triePos++]
        if (possiblePrefix != -1) prefixIndex = possiblePrefix

        // A null seg means the whole buffer was read, and prefixIndex holds the best match.
        if (seg == null) break

        val nextPos: Int
        if (scanOrSelect < 0) {
            // Scan bytes.
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = triePos + scanByteCount
            while (true) {
                val byte = bytes[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) return prefixIndex // Mismatch: return the longest option matched so far.
                val scanComplete = triePos == trieLimit
                // Move on to the next segment once this one is exhausted.
                if (pos == limit) {
                    // Segments form a ring, so coming back to the head means the buffer is used
                    // up.
                    seg = seg!!.next!!
                    pos = seg.pos
                    bytes = seg.data
                    limit = seg.limit
                    if (seg === headSeg) {
                        if (!scanComplete) break@navigateTrie // Fail 'cause we ran out of buffer.
                        seg = null
                    }
                }
                if (scanComplete) {
                    // After a scan run, the next entry points to the next node.
                    nextPos = trie[triePos]
                    break
                }
            }
        } else {
            // Pick from the select list.
            var byte = bytes[pos++].toInt() and 0xff
            // A select node holds scanOrSelect bytes followed by as many next-node entries. With a
            // count of 2, a byte match at triePos+1 uses the entry at triePos+3.
            val selectLimit = triePos + scanOrSelect

            while (true) {
                if (triePos == selectLimit) return prefixIndex
                if (byte == trie[triePos]) {
                    nextPos = trie[triePos + scanOrSelect]
                    // Move on to the next segment once this one is exhausted.
                    if (pos == limit) {
                        seg = seg!!.next!!
                        pos = seg.pos
                        bytes = seg.data
                        limit = seg.limit
                        if (seg === headSeg) seg = null
                    }
                    break
                }
                triePos++
            }
        }

        // A non-negative entry is a matched option index, and a negative one is the negated
        // position of the next node.
        if (nextPos >= 0) return nextPos
        triePos = -nextPos
    }

    return if (selectTruncated) SELECT_TRUNCATED else prefixIndex
}
