/*
 * Calls the Api methods directly against the test server, with no screens in between. The reply
 * helper sends one request with a handler that stores the JSON object given to onSuccess, and
 * waits until it is set. The first test logs in, decodes the returned token with StringCodec and
 * DesCipher, stores it in BaseApplication.currentUser, and expects a later authenticated call to
 * succeed. The second test checks that a wrong password yields STATUS false and an INFO code that
 * Api.getErrorMessage maps to a message.
 */
package galrafen.com.blastbigdata.api;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.Callable;

import cz.msebera.android.httpclient.Header;
import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.bean.User;
import galrafen.com.blastbigdata.utils.DesCipher;
import galrafen.com.blastbigdata.utils.StringCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApiTest extends AppTestCase {

    /** Sends one request through HttpHelper's client and waits for its JSON reply. */
    private static JSONObject reply(Request request) {
        // A one-element array lets the anonymous handler write the reply, since it can only
        // capture final locals.
        final JSONObject[] reply = new JSONObject[1];
        request.send(new JsonHttpResponseHandler() {
            // Only the JSONObject overload of onSuccess is overridden. A failure or a non-object
            // reply leaves the slot null, so the wait does not end on it.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                reply[0] = response;
            }
        });
        waitUntil("the server's reply", new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        return reply[0];
    }

    /**
     * Lets each test choose which Api call reply sends with its handler.
     */
    private interface Request {
        void send(JsonHttpResponseHandler handler);
    }

    @Test
    public void loginReturnsTheUserWithATokenTheAppDecodesAndTheServerAccepts() throws Exception {
        JSONObject login = reply(new Request() {
            public void send(JsonHttpResponseHandler handler) {
                Api.mobileLogin("13800000003", PASSWORD, handler);
            }
        });
        assertTrue(login.getBoolean("STATUS"));
        JSONObject user = login.getJSONObject("infolist");
        assertEquals("孙县宁", user.getString("UserName"));
        assertEquals("3", user.getString("userType"));

        // The token arrives encoded and encrypted. It is decoded with StringCodec first, then
        // decrypted, and the result must be 32 characters long.
        String token = DesCipher.decrypt(StringCodec.decode(user.getString("UserToken")));
        assertEquals(32, token.length());
        User current = new User();
        current.setUserId(user.getString("UserId"));
        current.setUserToken(token);
        // getCompaniesForSelect takes no user arguments. The static current user is set here,
        // before that call, and the call is then expected to succeed.
        BaseApplication.currentUser = current;
        JSONObject companies = reply(new Request() {
            public void send(JsonHttpResponseHandler handler) {
                Api.getCompaniesForSelect(handler);
            }
        });
        assertTrue(companies.getBoolean("STATUS"));
        assertTrue(companies.getJSONArray("companys").length() > 0);
    }

    @Test
    public void wrongPasswordGetsTheServersCodeAndItsMessage() throws Exception {
        JSONObject login = reply(new Request() {
            public void send(JsonHttpResponseHandler handler) {
                Api.mobileLogin("13800000003", "wrong1", handler);
            }
        });
        assertFalse(login.getBoolean("STATUS"));
        // INFO carries the error code as a string. parseInt turns it into the number that
        // getErrorMessage expects, and would throw on a non-numeric value.
        assertEquals("密码错误", Api.getErrorMessage(Integer.parseInt(login.getString("INFO"))));
    }
}
