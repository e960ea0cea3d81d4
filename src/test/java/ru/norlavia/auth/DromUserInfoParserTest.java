/*
 * Feeds JSON strings straight to DromUserInfoParser and checks how a successful answer becomes a
 * DromUserInfo and how a refused one becomes an exception. The parse helper wraps a user object in
 * a success envelope. The error helper returns the BgTaskException the parser throws and fails the
 * test if none is thrown.
 */
package ru.norlavia.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.norlavia.android.bg.BgTaskException;

import java.text.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user info answer as the login reads it: its shapes of phones and e-mail, and its errors. */
@RunWith(RobolectricTestRunner.class)
public class DromUserInfoParserTest {

  private final DromUserInfoParser parser = new DromUserInfoParser();

  @Test
  public void phonesAndEmailInEveryShapeTheServerSends() throws Exception {
    // An empty entry in the phones array is dropped, and of an e-mail array only the first address
    // is kept.
    DromUserInfo user = parse("{\"id\":\"t1\",\"norlaviaId\":5,\"username\":\"ann\",\"phones\":[\"\",\"79001234567\"],"
        + "\"email\":[\"ann@example.org\",\"old@example.org\"]}");
    assertEquals("t1", user.userId);
    assertEquals(5, user.norlaviaId);
    assertEquals("ann", user.login);
    assertArrayEquals(new String[]{"79001234567"}, user.phones);
    assertEquals("ann@example.org", user.email);

    // A single phone string becomes a one-element array, and an empty e-mail array leaves email
    // null.
    user = parse("{\"id\":\"t2\",\"norlaviaId\":6,\"username\":\"bob\",\"phones\":\"79007654321\",\"email\":[]}");
    assertArrayEquals(new String[]{"79007654321"}, user.phones);
    assertNull(user.email);

    // Null phones give an empty array, not null, and a plain e-mail string is used as it is.
    user = parse("{\"id\":\"t3\",\"norlaviaId\":7,\"username\":\"cy\",\"phones\":null,\"email\":\"cy@example.org\"}");
    assertEquals(0, user.phones.length);
    assertEquals("cy@example.org", user.email);
  }

  @Test
  public void refusalsBecomeTheErrorsTheLoginActsOn() throws Exception {
    // Server code 401 maps to error code 16, 409 to 9 with the returnTo URL as its data, and any
    // other code, such as 500, to -1.
    assertEquals(16, error("{\"success\":false,\"code\":401,\"message\":\"Invalid auth token\"}").error.code);
    // 409 asks the sign-in page to be loaded again with the URL the server returns.
    BgTaskException redirect = error("{\"success\":false,\"code\":409,\"data\":{\"returnTo\":\"https://portal.example/x\"}}");
    assertEquals(9, redirect.error.code);
    assertEquals("https://portal.example/x", redirect.error.data);
    assertEquals(-1, error("{\"success\":false,\"code\":500}").error.code);
    // A refusal without a code must throw ParseException, not BgTaskException; fail() runs only if
    // parse returns normally.
    try {
      parser.parse("{\"success\":false}");
      fail();
    } catch (ParseException expected) {
      // a refusal without a code is a malformed answer
    }
  }

  private DromUserInfo parse(String user) throws Exception {
    return parser.parse("{\"success\":true,\"data\":" + user + "}");
  }

  private BgTaskException error(String json) throws Exception {
    try {
      parser.parse(json);
    } catch (BgTaskException e) {
      return e;
    }
    // Reached only when parse returned without throwing; the AssertionError fails the test and
    // names the JSON that got through.
    throw new AssertionError("no error for " + json);
  }
}
