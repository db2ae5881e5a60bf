/*
 * Reads header lines from a buffered source until a blank line, splits each into a name and a
 * trimmed value, and builds okhttp Headers from the pairs. Every line read through readUtf8Line
 * draws down the shared headerLimit, so the budget covers the whole header block.
 */
package app.http

import okio.BufferedSource
import okhttp3.Headers
import okhttp3.internal.addHeaderLenient

import java.util.ArrayList

/**
 * Reads "name: value" header lines from [source] until an empty line.
 */
class HeaderReader(val source: BufferedSource) {
    // Remaining number of characters allowed for all header lines (256 KiB)
    var headerLimit: Long = 262144

    fun readHeaders(): Headers {
        var result = ArrayList<String>(20)
        while (true) {
            val line = readUtf8Line()
            if (line.isEmpty()) break
            // The search starts at 1 so that a leading colon stays in the name. For example,
            // ":path: x" splits at index 5 into ":path" and "x".
            val index: Int = line.indexOf(':', 1)
            if (index != -1) {
                result.add(line.substring(0, index))
                result.add(line.substring(index+1).trim())
            } else if (line[0] == ':') {
                result.add("")
                result.add(line.substring(1).trim())
            } else {
                result.add("")
                result.add(line.trim())
            }
        }
        val headers = Headers.Builder()
        for (i in result.indices step 2) addHeaderLenient(headers, result[i], result[i + 1])
        return headers.build()
    }

    fun readUtf8Line(): String {
        val line: String = source.readUtf8LineStrict(headerLimit)
        // Subtracting the line length means later calls get a smaller strict limit than earlier
        // ones.
        headerLimit -= line.length
        return line
    }
}
