/*
 * Gson type adapter that writes a ZonedDateTime as an ISO offset date-time string and reads it
 * back. JSON null maps to null in both directions.
 */
package unnamed

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal class ZonedDateTimeAdapter : TypeAdapter<ZonedDateTime>() {
    private val converter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(converter.format(value))
        }
    }

    override fun read(jsonreader: JsonReader): ZonedDateTime? {
        return if (jsonreader.peek() == JsonToken.NULL) {
            jsonreader.nextNull()
            null
        } else {
            val value = jsonreader.nextString()
            // Only the offset is parsed, so the result's zone is a fixed offset; unparseable text
            // throws DateTimeParseException.
            ZonedDateTime.from(converter.parse(value))
        }
    }
}
