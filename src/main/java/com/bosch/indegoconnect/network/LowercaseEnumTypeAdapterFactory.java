/*
 * Lets Gson read and write every enum type by the lowercase form of its constants' toString, so a
 * constant MOWING is written as "mowing" and "mowing" reads back as MOWING. For each enum type,
 * create builds a lookup table once with toLowercaseName and hands it to an anonymous adapter, so
 * reading matches what writing produces.
 */
package com.bosch.indegoconnect.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps enum constants to and from their lowercase string names
 */
public class LowercaseEnumTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null tells Gson this factory does not handle the type, so other adapters serve
        // non-enum classes.
        if (!rawType.isEnum()) {
            return null;
        }

        // Keys come from toString, not name(); if two constants lowercase to the same text, only
        // the later one stays in the map.
        final Map<String, Object> lowercaseToConstant = new HashMap<>();
        for (Object constant : rawType.getEnumConstants()) {
            lowercaseToConstant.put(toLowercaseName(constant), constant);
        }

        return (TypeAdapter<T>) new TypeAdapter() {
            @Override public void write(JsonWriter out, Object value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(lowercaseNameOf(LowercaseEnumTypeAdapterFactory.this, value));
                }
            }

            @Override
            public Object read(JsonReader reader) throws IOException {
                // A JSON null must be consumed with nextNull, or the reader would stay on that
                // token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                // The lookup is exact, so unknown or non-lowercase input such as "MOWING" yields
                // null rather than an exception.
                return lowercaseToConstant.get(reader.nextString());
            }
        };
    }

    public static String lowercaseNameOf(LowercaseEnumTypeAdapterFactory lowercaseEnumTypeAdapterFactory, Object value) {
        return lowercaseEnumTypeAdapterFactory.toLowercaseName(value);
    }

    public final String toLowercaseName(Object o) {
        // Locale.US keeps the result independent of the device locale, whose rules, such as
        // Turkish ones, could change how "I" is lowercased.
        return o.toString().toLowerCase(Locale.US);
    }
}
