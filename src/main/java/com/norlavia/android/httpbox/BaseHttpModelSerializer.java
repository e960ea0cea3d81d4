/*
 * Turns an annotated model object into an HttpRequest by reflection. serialize() first reads the
 * class annotations for the HTTP method, the URL and the multipart flag. serializeFields() then
 * walks every non-transient field and sorts its value into query, form, header, path and file
 * collections, possibly returning a URL that overrides the class one. Single values become
 * parameters through addField(), which asks the FieldSerializersManager for a serializer by
 * runtime class. Finally the URL is joined with a BaseHttpModel's base URL, and everything is
 * handed to the HttpRequestBuilder, whose build() produces the result.
 */
package com.norlavia.android.httpbox;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.norlavia.android.httpbox.annotation.AppendToForm;
import com.norlavia.android.httpbox.annotation.AppendToQuery;
import com.norlavia.android.httpbox.annotation.Body;
import com.norlavia.android.httpbox.annotation.CompressionSpecs;
import com.norlavia.android.httpbox.annotation.DELETE;
import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Header;
import com.norlavia.android.httpbox.annotation.ImageSpecs;
import com.norlavia.android.httpbox.annotation.Merge;
import com.norlavia.android.httpbox.annotation.Multipart;
import com.norlavia.android.httpbox.annotation.MultipartFile;
import com.norlavia.android.httpbox.annotation.Name;
import com.norlavia.android.httpbox.annotation.PATCH;
import com.norlavia.android.httpbox.annotation.POST;
import com.norlavia.android.httpbox.annotation.PUT;
import com.norlavia.android.httpbox.annotation.Path;
import com.norlavia.android.httpbox.annotation.Query;
import com.norlavia.android.httpbox.annotation.RotationSpecs;
import com.norlavia.android.httpbox.annotation.Url;
import com.norlavia.android.httpbox.param.ListHttpParams;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseHttpModelSerializer implements HttpModelSerializer {

    private final FieldSerializersManager serializersManager;

    /**
     * Serializers passed here are checked before the built-in ones, which the manager appends
     * after them.
     */
    public BaseHttpModelSerializer(FieldSerializer... serializers) {
        serializersManager = new FieldSerializersManager(Arrays.asList(serializers));
    }

    @Override
    public HttpRequest serialize(Object model, HttpRequestBuilder builder) {
        // New collections are made for each call, filled by serializeFields, and then handed to
        // the builder, which stores these same objects.
        ListHttpParams query = new ListHttpParams();
        ListHttpParams body = new ListHttpParams();
        Map<String, String> pathFields = new HashMap<>();
        Map<String, List<String>> headers = new HashMap<>();
        List<FilePart> files = new ArrayList<>();

        String resultUrl = null;
        String httpMethod = null;

        boolean isMultipart = false;

        // Only annotations declared on the model's own class are read, not inherited ones. If
        // several method annotations are present, the last one iterated sets both URL and method;
        // with none, httpMethod stays null.
        final Annotation[] classAnnotations = model.getClass().getDeclaredAnnotations();
        for (Annotation annotation : classAnnotations) {
            if (annotation instanceof GET) {
                GET get = (GET) annotation;
                resultUrl = get.value();
                httpMethod = "GET";
            } else if (annotation instanceof POST) {
                POST post = (POST) annotation;
                resultUrl = post.value();
                httpMethod = "POST";
            } else if (annotation instanceof PUT) {
                PUT put = (PUT) annotation;
                resultUrl = put.value();
                httpMethod = "PUT";
            } else if (annotation instanceof DELETE) {
                DELETE delete = (DELETE) annotation;
                resultUrl = delete.value();
                httpMethod = "DELETE";
            } else if (annotation instanceof PATCH) {
                PATCH patch = (PATCH) annotation;
                resultUrl = patch.value();
                httpMethod = "PATCH";
            } else if (annotation instanceof Multipart) {
                isMultipart = true;
            }
        }

        // The multipart flag must be known before the field walk, because @Body, @MultipartFile
        // and the spec annotations are checked against it.
        try {
            String urlFromField = serializeFields(model, isMultipart, query, body, headers,
                    pathFields, files, builder);

            // A @Url field overrides the URL taken from the class annotation.
            if (urlFromField != null) {
                resultUrl = urlFromField;
            }
        } catch (IllegalAccessException e) {
            // Reflection access failures are rethrown unchecked, so serialize() declares no
            // checked exception.
            throw new RuntimeException(e);
        }

        // Null becomes empty so the string checks below can run, and a base URL alone can still
        // form the URL.
        if (resultUrl == null) {
            resultUrl = "";
        }

        // URLs starting with http are kept as they are. Otherwise the base URL is prefixed with
        // exactly one slash between the two: base "api/" with "/users" gives "api/users", base
        // "api" with "users" gives "api/users", and an empty path gives just the base.
        if (model instanceof BaseHttpModel && !resultUrl.startsWith("http")) {
            String prefix = ((BaseHttpModel) model).getBaseUrl();
            if (!TextUtils.isEmpty(resultUrl)) {
                if (prefix.endsWith("/") && resultUrl.startsWith("/")) {
                    resultUrl = resultUrl.substring(1, resultUrl.length());
                }
                if (!prefix.endsWith("/") && !resultUrl.startsWith("/")) {
                    resultUrl = "/" + resultUrl;
                }
            }
            resultUrl = prefix + resultUrl;
        }

        // This check runs after joining, so an empty path is accepted when a base URL supplies
        // one.
        if (TextUtils.isEmpty(resultUrl)) {
            throw new IllegalArgumentException("Url is empty, specify it with @GET, @POST, @PUT or @DELETE annotation");
        }

        builder.setPath(resultUrl);
        builder.setMethod(httpMethod);
        builder.addQueryParams(query);
        builder.addFormParams(body);
        builder.setPathParams(pathFields);
        builder.setHeaders(headers);
        builder.setMultipart(isMultipart);
        builder.setFileParts(files);

        return builder.build();
    }

    protected String serializeFields(Object model, boolean isMultipart, HttpParams query,
                                     HttpParams body, Map<String, List<String>> headers,
                                     Map<String, String> pathFields, List<FilePart> files,
                                     HttpRequestBuilder builder) throws IllegalAccessException {
        String result = null;
        for (Field modelField : getAllFields(model.getClass())) {

            // Transient fields are skipped here and in addFields, so their values are left out of
            // the request.
            if (Modifier.isTransient(modelField.getModifiers())) {
                continue;
            }

            // Needed so that private fields can be read by getFieldValue.
            modelField.setAccessible(true);
            // Each annotation on a field is handled on its own, so one field can feed several
            // outputs, such as both a query parameter and a header.
            for (Annotation annotation : modelField.getDeclaredAnnotations()) {
                if (annotation instanceof Query) {
                    Query queryAnnotation = (Query) annotation;
                    String paramName = parameterName(queryAnnotation.value(), modelField);
                    addField(query, paramName, getFieldValue(modelField, model));
                } else if (annotation instanceof FormParam) {
                    FormParam formAnnotation = (FormParam) annotation;
                    String paramName = parameterName(formAnnotation.value(), modelField);
                    addField(body, paramName, getFieldValue(modelField, model));
                } else if (annotation instanceof Header) {
                    Header headerAnnotation = (Header) annotation;
                    String headerName = parameterName(headerAnnotation.value(), modelField);

                    // The first field to define a header name wins; later fields with the same
                    // name only log a warning.
                    if (!headers.containsKey(headerName)) {
                        Object headerValue = getFieldValue(modelField, model);
                        if (headerValue == null) {
                            // continue moves on to the field's next annotation, so a null header
                            // value adds nothing and leaves the name free for a later field.
                            continue;
                        }

                        List<String> headerList = headers.get(headerName);
                        if (headerList == null) {
                            headerList = new ArrayList<>();
                            headers.put(headerName, headerList);
                        }

                        // Collections and arrays give one header value per element, each through
                        // toString(); for example, String[] {"a", "b"} gives the list ["a", "b"].
                        if (headerValue instanceof Collection) {
                            for (Object value : ((Collection) headerValue)) {
                                headerList.add(value.toString());
                            }
                        } else if (headerValue.getClass().isArray()) {
                            for (int i = 0; i < Array.getLength(headerValue); i++) {
                                headerList.add(Array.get(headerValue, i).toString());
                            }
                        } else {
                            headerList.add(headerValue.toString());
                        }
                    } else {
                        Log.w("HttpBox", "WARNING: attempt to duplicate header with name \"" + headerName + "\". " +
                                "This header already defined in request");
                    }
                } else if (annotation instanceof Path) {
                    Path pathAnnotation = (Path) annotation;
                    String paramName = parameterName(pathAnnotation.value(), modelField);
                    Object value = getFieldValue(modelField, model);
                    // A null value is kept as null here, and the builder's replacePathParams turns
                    // it into an empty replacement.
                    pathFields.put(paramName, value == null ? null : value.toString());
                } else if (annotation instanceof Merge) {
                    Object object = getFieldValue(modelField, model);
                    // The merged object's annotated fields are serialized into this request's
                    // collections as if they were declared on the model.
                    serializeFields(object, isMultipart, query, body, headers, pathFields, files, builder);
                } else if (annotation instanceof AppendToQuery) {
                    Object object = getFieldValue(modelField, model);
                    if (object != null) {
                        // HttpParams are copied as given; any other object is expanded field by
                        // field, each named by @Name, @SerializedName or its field name.
                        if (object instanceof HttpParams) {
                            HttpParams.Parameter[] parameters = ((HttpParams) object)
                                    .getParameters();
                            query.addAll(parameters);
                        } else {
                            addFields(query, object);
                        }
                    }
                } else if (annotation instanceof AppendToForm) {
                    Object object = getFieldValue(modelField, model);
                    if (object != null) {
                        if (object instanceof HttpParams) {
                            HttpParams.Parameter[] parameters = ((HttpParams) object)
                                    .getParameters();
                            body.addAll(parameters);
                        } else {
                            addFields(body, object);
                        }
                    }
                } else if (annotation instanceof Body) {
                    // With multipart, the builder replaces the body with a PartsContainer, so the
                    // combination is rejected here up front.
                    if (isMultipart) {
                        throw new IllegalArgumentException("You cannot use annotation @Multipart with " +
                                "@Body, because MultipartBody generates in http-client. Please use @FormParam " +
                                "instead of @Body or remove @Multipart annotation");
                    }

                    Object value = getFieldValue(modelField, model);
                    // String.valueOf turns the field value into the raw body text; a later @Body
                    // field replaces an earlier one.
                    builder.setBody(String.valueOf(value));
                } else if (annotation instanceof MultipartFile) {
                    if (!isMultipart) {
                        throw new IllegalArgumentException("Method class hasn't @Multipart annotation.");
                    }

                    MultipartFile fileAnnotation = (MultipartFile) annotation;
                    Object fileObject = getFieldValue(modelField, model);

                    // A Uri file always needs @ImageSpecs; a File or ByteBuffer needs it only when
                    // @CompressionSpecs is also present, which is checked below.
                    if (fileObject instanceof Uri) {
                        if (!modelField.isAnnotationPresent(ImageSpecs.class)) {
                            throw new IllegalArgumentException("You should specify width and height " +
                                    "through @ImageSpecs annotation.");
                        }
                    }

                    String filePartName = parameterName(fileAnnotation.name(), modelField);
                    // The spec annotations are passed as found, so absent ones arrive as null.
                    FilePart filePart = new FilePart(filePartName, fileAnnotation.fileName(), fileObject,
                            fileAnnotation.contentType(), modelField.getAnnotation(ImageSpecs.class),
                            modelField.getAnnotation(CompressionSpecs.class), modelField.getAnnotation(RotationSpecs.class));
                    files.add(filePart);
                } else if (annotation instanceof Url) {
                    result = String.valueOf(getFieldValue(modelField, model));
                } else if (annotation instanceof ImageSpecs
                        || annotation instanceof RotationSpecs) {
                    if (!isMultipart) {
                        throw new IllegalArgumentException("Method class hasn't @Multipart annotation.");
                    }

                    if (!modelField.isAnnotationPresent(MultipartFile.class)) {
                        throw new IllegalArgumentException("Field " + modelField.getName() +
                                " hasn't @MultipartFile annotation.");
                    }
                } else if (annotation instanceof CompressionSpecs) {
                    if (!isMultipart) {
                        throw new IllegalArgumentException("Method class hasn't @Multipart annotation.");
                    }

                    if (!modelField.isAnnotationPresent(MultipartFile.class)) {
                        throw new IllegalArgumentException("Field " + modelField.getName() +
                                " hasn't @MultipartFile annotation.");
                    }

                    // Compressing a Uri, File or ByteBuffer also requires @ImageSpecs; other file
                    // values pass without it.
                    Object fileObject = getFieldValue(modelField, model);
                    if (fileObject instanceof Uri
                            || fileObject instanceof File
                            || fileObject instanceof ByteBuffer) {
                        if (!modelField.isAnnotationPresent(ImageSpecs.class)) {
                            throw new IllegalArgumentException("You should specify width and height " +
                                    "through @ImageSpecs annotation.");
                        }
                    }
                }
            }
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    protected void addFields(HttpParams httpParams, Object model) throws IllegalAccessException {
        for (Field field : getAllFields(model.getClass())) {

            if (Modifier.isTransient(field.getModifiers())) {
                continue;
            }

            field.setAccessible(true);
            addField(httpParams, parameterName(null, field), getFieldValue(field, model));
        }
    }

    @SuppressWarnings("unchecked")
    protected void addField(HttpParams httpParams, String paramName, Object paramValue) {
        if (paramValue == null) {
            return;
        }
        FieldSerializer serializer = serializersManager.getSerializer(paramValue.getClass());
        httpParams.addAll(serializer.serialize(serializersManager, paramName, paramValue));
    }

    /**
     * Protected, so subclasses can change how field values are read.
     */
    protected Object getFieldValue(Field modelField, Object model) throws IllegalAccessException {
        return modelField.get(model);
    }

    protected String parameterName(String queryValue, Field modelField) {
        String paramName;
        if (TextUtils.isEmpty(queryValue)) {
            Name nameAnnotation = modelField.getAnnotation(Name.class);
            if (nameAnnotation != null) {
                paramName = nameAnnotation.value();
            } else {
                SerializedName serializedName = modelField.getAnnotation(SerializedName.class);
                if (serializedName != null) {
                    paramName = serializedName.value();
                } else {
                    paramName = modelField.getName();
                }
            }
        } else {
            paramName = queryValue;
        }
        return paramName;
    }

    /**
     * Collects the declared fields of the class and of every superclass up to Object, subclass
     * fields first, so inherited private fields are visited too.
     */
    private List<Field> getAllFields(Class clazz) {
        List<Field> fields = new ArrayList<>();
        do {
            fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        } while (clazz != null);
        return fields;
    }
}
