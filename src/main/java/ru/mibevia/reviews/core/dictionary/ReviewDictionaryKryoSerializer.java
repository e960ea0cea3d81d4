/*
 * Kryo serializer for ReviewDictionary that writes the six maps in a fixed order, each as a count
 * followed by id and text pairs. Reading runs the same order back, so both sequences must change
 * together or categories get swapped.
 */
package ru.mibevia.reviews.core.dictionary;

import android.annotation.SuppressLint;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.HashMap;
import java.util.Map;

public class ReviewDictionaryKryoSerializer extends Serializer {

    @Override
    public Object read(Kryo kryo, Input input, Class aClass) {
        return readDictionary(kryo, input, aClass);
    }

    @Override
    public void write(Kryo kryo, Output output, Object o) {
        writeDictionary(kryo, output, (ReviewDictionary) o);
    }

    /**
     * Each map must be non-null, since writeStringMap calls size on it.
     */
    public void writeDictionary(Kryo kryo, Output output, ReviewDictionary dictionary) {
        writeStringMap(output, dictionary.frameTypes);
        writeStringMap(output, dictionary.fuelTypes);
        writeStringMap(output, dictionary.driveTypes);
        writeStringMap(output, dictionary.driveTypesFull);
        writeStringMap(output, dictionary.transmissionTypes);
        writeStringMap(output, dictionary.wheelTypes);
    }

    public ReviewDictionary readDictionary(Kryo kryo, Input input, Class<ReviewDictionary> aClass) {
        ReviewDictionary result = new ReviewDictionary();
        result.frameTypes = readStringMap(input);
        result.fuelTypes = readStringMap(input);
        result.driveTypes = readStringMap(input);
        result.driveTypesFull = readStringMap(input);
        result.transmissionTypes = readStringMap(input);
        result.wheelTypes = readStringMap(input);
        return result;
    }

    /**
     * Example: {3: "x"} is written as int 1, int 3, string "x".
     */
    private void writeStringMap(Output output, Map<Integer, String> stringMap) {
        output.writeInt(stringMap.size());

        for (Map.Entry<Integer, String> stringEntry : stringMap.entrySet()) {
            output.writeInt(stringEntry.getKey());
            output.writeString(stringEntry.getValue());
        }
    }

    /**
     * Lint's SparseArray advice is suppressed because the ReviewDictionary fields are declared as
     * HashMap.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> readStringMap(Input input) {
        int size = input.readInt();
        // The stored count sizes the map and drives the loop, so the count and the pairs are read
        // in exactly the order they were written.
        HashMap<Integer, String> result = new HashMap<>(size);

        for (int i = 0; i < size; i++) {
            int key = input.readInt();
            String value = input.readString();
            result.put(key, value);
        }

        return result;
    }
}
