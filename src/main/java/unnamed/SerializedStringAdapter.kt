/*
 * Gson adapter that stores ZonedDateTime values as ISO offset date-time strings and maps JSON null
 * to null in both directions.
 */
package unnamed

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class SerializedStringAdapter() : TypeAdapter<ZonedDateTime?>() {

    val converter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    override fun write(writer: JsonWriter, value: ZonedDateTime?) {
        writeValue(writer, value)
    }

    override fun read(reader: JsonReader): ZonedDateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val value = reader.nextString()
        // Text without an offset fails to parse; the result's zone is that offset, since writing
        // emits no region ID.
        return ZonedDateTime.from(converter.parse(value))
    }

    private fun writeValue(writer: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(converter.format(value))
        }
    }
}
