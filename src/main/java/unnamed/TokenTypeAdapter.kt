package unnamed

import java.io.IOException

internal class TokenTypeAdapter : JsonValueAdapter<CalendarDate>() {
    private val converter = DateFormatter.DEFAULT

    @Throws(IOException::class)
    override fun write(out: JsonValueWriter, value: CalendarDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(converter.format(value))
        }
    }

    override fun read(jsonreader: JsonValueReader): CalendarDate? {
        // A JSON null has to be consumed with nextNull, or the reader would stay positioned on it.
        return if (jsonreader.peek() == JsonValueToken.NULL) {
            jsonreader.nextNull()
            null
        } else {
            val tokenType = jsonreader.nextString()
            // A string that the parser rejects makes this read fail.
            CalendarDate.from(converter.parse(tokenType))
        }
    }
}
