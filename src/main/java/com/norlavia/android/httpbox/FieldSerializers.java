/*
 * Built-in FieldSerializer instances that FieldSerializersManager appends after any custom ones;
 * each turns a named value into HttpParams.Parameter entries with HttpParameterBuilder. HttpParams
 * and Map values are re-keyed under the field name, and Collections and arrays produce one
 * parameter per element. objectSerializer matches any class, so every value finds some serializer.
 * Only mapSerializer goes back to the manager, which lets nested map values use the same lookup.
 */
package com.norlavia.android.httpbox;

import com.norlavia.android.httpbox.param.HttpParameterBuilder;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
class FieldSerializers {

    public static final FieldSerializer<HttpParams> paramsSerializer = new FieldSerializer<HttpParams>() {

        @Override
        public HttpParams.Parameter[] serialize(FieldSerializersManager serializersManager,
                                                String key, HttpParams value) {
            // The builder starts from the outer key, with false as its second argument, and
            // appends each inner parameter's key parts, keeping that parameter's value.
            HttpParams.Parameter[] parameters = value.getParameters();
            HttpParams.Parameter[] result = new HttpParams.Parameter[parameters.length];

            for (int i = 0; i < result.length; i++) {
                result[i] = new HttpParameterBuilder(key, false)
                        .addKeyParts(parameters[i].getKeyParts())
                        .build(parameters[i].getValue());
            }

            return result;
        }

        @Override
        public boolean supports(Class clazz) {
            return HttpParams.class.isAssignableFrom(clazz);
        }
    };

    @SuppressWarnings({"rawtypes", "ForLoopReplaceableByForEach"})
    public static final FieldSerializer<Collection> collectionSerializer = new FieldSerializer<Collection>() {

        @Override
        public HttpParams.Parameter[] serialize(FieldSerializersManager serializersManager,
                                                String key, Collection value) {
            HttpParams.Parameter[] result = new HttpParams.Parameter[value.size()];

            int i = 0;
            for (Object complexValue : value) {
                // Each element is built directly with the same key and true as the second
                // argument, without a lookup through the manager.
                result[i] = new HttpParameterBuilder(key, true)
                        .build(complexValue);
                i++;
            }

            return result;
        }

        @Override
        public boolean supports(Class clazz) {
            return Collection.class.isAssignableFrom(clazz);
        }
    };

    public static final FieldSerializer<Object> arraySerializer = new FieldSerializer<Object>() {

        @Override
        public HttpParams.Parameter[] serialize(FieldSerializersManager serializersManager,
                                                String key, Object value) {
            // There is one slot per element, read through java.lang.reflect.Array, so primitive
            // arrays such as int[] work as well as object arrays.
            HttpParams.Parameter[] result = new HttpParams.Parameter[Array.getLength(value)];

            for (int i = 0; i < Array.getLength(value); i++) {
                Object arrayValue = Array.get(value, i);
                result[i] = new HttpParameterBuilder(key, true)
                        .build(arrayValue);
            }

            return result;
        }

        @Override
        public boolean supports(Class clazz) {
            return clazz.isArray();
        }
    };

    public static final FieldSerializer<Map<Object, Object>> mapSerializer = new FieldSerializer<Map<Object, Object>>() {

        @Override
        public HttpParams.Parameter[] serialize(FieldSerializersManager serializersManager,
                                                String key, Map<Object, Object> value) {
            List<HttpParams.Parameter> temp = new ArrayList<>();

            for (Map.Entry<Object, Object> entries : value.entrySet()) {
                Object complexValue = entries.getValue();

                // Each value's serializer is chosen by its runtime class and called with the entry
                // key, and every parameter it yields is rebuilt under the outer key. For example,
                // key "filter" with {"a": 1} runs objectSerializer for "a", and its key parts then
                // follow "filter".
                FieldSerializer complexValueSerializer = serializersManager
                        .getSerializer(complexValue.getClass());

                HttpParams.Parameter[] composedParameters = complexValueSerializer
                        .serialize(serializersManager, entries.getKey().toString(), complexValue);

                for (HttpParams.Parameter parameter : composedParameters) {
                    Object o = new HttpParameterBuilder(key, false)
                            .addKeyParts(parameter.getKeyParts())
                            .build(parameter.getValue());

                    temp.add((HttpParams.Parameter) o);
                }
            }

            // A list is used because one entry can yield any number of parameters.
            return temp.toArray(new HttpParams.Parameter[temp.size()]);
        }

        @Override
        public boolean supports(Class clazz) {
            return Map.class.isAssignableFrom(clazz);
        }
    };

    public static final FieldSerializer<Object> objectSerializer = new FieldSerializer<Object>() {

        @Override
        public HttpParams.Parameter[] serialize(FieldSerializersManager serializersManager,
                                                String key, Object value) {
            // Null gives an empty array, though addField already skips null values before they
            // reach here.
            if (value == null) {
                return new HttpParams.Parameter[0];
            }

            return new HttpParams.Parameter[]{
                    new HttpParameterBuilder(key, false)
                            .build(value)
            };
        }

        @Override
        public boolean supports(Class clazz) {
            return true;
        }
    };

}
