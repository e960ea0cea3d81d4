/*
 * Extends DromUserInfo with a one-line summary of the login, the first phone and the email, built
 * by getInfo.
 */
package ru.mibevia.reviews.auth.model;

import androidx.annotation.Keep;

import java.util.Arrays;

import ru.mibevia.reviews.core.utils.ConvertUtils;
import ru.norlavia.auth.DromUserInfo;

@Keep
public class UserInfo extends DromUserInfo {

  public UserInfo(DromUserInfo userInfo) {
    super(userInfo.userId, userInfo.norlaviaId, userInfo.login, userInfo.phones, userInfo.email);
  }

  public UserInfo(String userId, int norlaviaUserId, String login, String[] phones, String email) {
    super(userId, norlaviaUserId, login, phones, email);
  }

  public String getInfo() {
    String phone;
    // A null or empty phones array gives an empty string, so the list passed to join always has
    // three entries and the middle one is blank.
    if (phones != null && phones.length != 0) {
      phone = phones[0];
    } else {
      phone = "";
    }
    return ConvertUtils.join(
        Arrays.asList(login, phone, email),
        ", "
    );
  }
}
