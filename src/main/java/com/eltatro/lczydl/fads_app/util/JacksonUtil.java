package com.eltatro.lczydl.fads_app.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * One shared ObjectMapper; unknown JSON properties are ignored.
 */
public class JacksonUtil {

    private static JacksonUtil instance;
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static synchronized JacksonUtil getInstance() {
        if (instance == null) {
            instance = new JacksonUtil();
        }
        return instance;
    }

    public String writeValueAsString(Object value) throws IOException {
        return mapper.writeValueAsString(value);
    }

    /**
     * The JSON text of json's child named field (strings keep their quotes), or null if absent.
     */
    public String readTree(String json, String field) throws IOException {
        JsonNode node = mapper.readTree(json).get(field);
        return node == null ? null : node.toString();
    }

    public <T> T readValue(String json, Class<T> valueClass) throws IOException {
        return mapper.readValue(json, valueClass);
    }

    /**
     * For example readValue(json, List.class, AccountModel.class) gives a List of AccountModel.
     */
    public <T> T readValue(String json, Class<?> collectionClass, Class<?>... elementClasses) throws IOException {
        return mapper.readValue(json, mapper.getTypeFactory().constructParametricType(collectionClass, elementClasses));
    }
}
