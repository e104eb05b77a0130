package unnamed

class SerializedStringAdapter() : Ul0<RestTimestamp?>() {

    val converter: In = In.q

    override fun d(writer: sK, value: RestTimestamp?) {
        writeValue(writer, value)
    }

    /**
     * A null token is consumed before returning, so the reader moves past it.
     */
    override fun b(reader: kK): RestTimestamp? {
        if (reader.E0() == pK.NULL) {
            reader.r0()
            return null
        }
        val value = reader.x0()
        return RestTimestamp.from(converter.j(value))
    }

    private fun writeValue(writer: sK, value: RestTimestamp?) {
        // Null takes the writer's null path and never reaches the converter.
        if (value == null) {
            writer.J()
        } else {
            writer.F0(converter.b(value))
        }
    }
}
