/*
 * Turns a JSON response string into a DromUserInfo or a thrown error. parse reads the success flag
 * and, when it is true, hands the data object to parseUser. Otherwise it maps the numeric code
 * field to a BgError wrapped in BgTaskException. Code 401 becomes error code 16 and 409 becomes 9,
 * which carries data.returnTo as its payload. Every other code becomes -1 with the whole response
 * JSON. A failed response without a code is a ParseException instead.
 */
package ru.norlavia.auth;

import android.text.TextUtils;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTaskException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Парсер информации об авторизованном пользователе.
 */
public class DromUserInfoParser {
    /**
     * One Gson JsonParser is kept and reused for every parse call.
     */
    private JsonParser parser = new JsonParser();

    public DromUserInfo parse(String data) throws BgTaskException, ParseException {
        JsonObject root = parser.parse(data).getAsJsonObject();
        // success must be present, and its value alone decides between the user branch and the
        // error branch.
        boolean success = root.get("success").getAsBoolean();
        if (success) {
            JsonElement userData = root.get("data");
            return parseUser(userData);
        }

        // A failure without a code cannot be mapped to a BgError, so it is reported as a
        // ParseException with the raw JSON in the message and error offset 2.
        if (!root.has("code")) {
            throw new ParseException("empty errCode, json=" + data, 2);
        }

        int code = root.get("code").getAsInt();
        // Example: {"success":false,"code":409,"data":{"returnTo":"X"}} yields BgError(9, "X"),
        // which LoginPresenter turns into a reload of the auth page with X as the return target.
        switch (code) {
            case 401:
                throw new BgTaskException(buildUnauthorizedError(root));
            case 409:
                throw new BgTaskException(buildRedirectError(root));
            default:
                throw new BgTaskException(buildGenericError(root));
        }
    }

    /**
     * "id" becomes the token and "norlaviaId" the numeric user id. Those two and "username" must be
     * present.
     */
    protected DromUserInfo parseUser(JsonElement userData) {
        JsonObject user = userData.getAsJsonObject();
        String token = user.get("id").getAsString();
        int userId = user.get("norlaviaId").getAsInt();
        String name = user.get("username").getAsString();

        // phones may be absent, null, a single string or an array. Empty strings are dropped, so
        // ["", "123"] gives one phone, and an absent field gives an empty array rather than null.
        JsonElement phonesData = user.get("phones");
        List<String> phones = new ArrayList<>();
        if (phonesData != null && !phonesData.isJsonNull()) {
            if (phonesData.isJsonPrimitive()) {
                String phone = phonesData.getAsString();
                if (!TextUtils.isEmpty(phone)) {
                    phones.add(phone);
                }
            } else if (phonesData.isJsonArray()) {
                JsonArray phonesArray = phonesData.getAsJsonArray();
                for (int i = 0; i < phonesArray.size(); i++) {
                    String phone = phonesArray.get(i).getAsString();
                    if (!TextUtils.isEmpty(phone)) {
                        phones.add(phone);
                    }
                }
            }
        }

        // email may be a string or an array, and only the first element of an array is used. An
        // absent field, a null or an empty array leaves email null.
        JsonElement emailData = user.get("email");
        String email = null;
        if (emailData != null && !emailData.isJsonNull()) {
            if (emailData.isJsonPrimitive()) {
                email = emailData.getAsString();
            } else if (emailData.isJsonArray()) {
                JsonArray emailsArray = emailData.getAsJsonArray();
                if (emailsArray.size() > 0) {
                    email = emailsArray.get(0).getAsString();
                }
            }
        }

        return new DromUserInfo(
                token,
                userId,
                name,
                phones.toArray(new String[phones.size()]),
                email);
    }

    /**
     * Requires data.returnTo; that URL string becomes the payload of error code 9.
     */
    private BgError buildRedirectError(JsonObject root) {
        JsonObject data = root.get("data").getAsJsonObject();
        String returnUrl = data.get("returnTo").getAsString();
        return new BgError(9, returnUrl);
    }

    /**
     * The failed response, serialised back to JSON, becomes the error data.
     */
    private BgError buildUnauthorizedError(JsonObject root) {
        String string = root.toString();
        return new BgError(16, string);
    }

    /**
     * Any code other than 401 and 409 ends here with code -1.
     */
    private BgError buildGenericError(JsonObject root) {
        String string = root.toString();
        return new BgError(-1, string);
    }
}
