/*
 * Calls ApiClient's requests and checks what each answer becomes: a parsed bean, or a raw
 * ResponseBody that the test parses with Gson. Collect records what reaches the subscriber, and
 * await waits until the first item has arrived; an onError fails the test by throwing. The tests
 * cover a request sent under the stored token, the path from SMS code to phone login to user info,
 * and an unknown token answered with error code 1002.
 */
package com.vellalin.mogooece.network;

import com.google.gson.Gson;
import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.bean.ChildrenBean;
import com.vellalin.mogooece.bean.FailureResult;
import com.vellalin.mogooece.bean.LoginBean;
import com.vellalin.mogooece.bean.SmsCodeBean;
import com.vellalin.mogooece.bean.UserInfoBean;
import com.vellalin.mogooece.stubs.StubBackend;
import com.vellalin.mogooece.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Collects what reaches the subscriber, on the main thread. */
    private static class Collect<T> extends Subscriber<T> {
        final List<T> items = new ArrayList<>();

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // An error is rethrown as an AssertionError rather than recorded, so no test reads a
            // failed request as an answer.
            throw new AssertionError(e);
        }

        @Override
        public void onNext(T t) {
            items.add(t);
        }

        T await() {
            // await returns only the first item; any later items are kept but not read.
            Backend.waitUntil(() -> !items.isEmpty());
            return items.get(0);
        }
    }

    private static String body(Collect<ResponseBody> answer) throws Exception {
        // string() reads the whole body, and an OkHttp ResponseBody can be read only once, so
        // callers keep the returned text.
        return answer.await().string();
    }

    @Test
    public void aRequestCarriesTheStoredTokenAndItsAnswerArrivesAsItsBean() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        Collect<ChildrenBean> children = new Collect<>();
        // No token is passed here: the test relies on the request carrying the one that loggedIn
        // stored.
        ApiClient.getInstance().getChildrenList(children);

        ChildrenBean bean = children.await();
        assertTrue(bean.isSuccess());
        assertEquals(2, bean.getData().size());
        assertEquals("乐乐", bean.getData().get(0).getName());
    }

    @Test
    public void theIssuedCodeLogsInAndUserInfoAnswersThatUser() throws Exception {
        StubBackend backend = Backend.fresh();
        Collect<SmsCodeBean> sms = new Collect<>();
        ApiClient.getInstance().requestSmsCode(sms, Backend.GUARDIAN_PHONE);
        assertTrue(sms.await().isSuccess());

        Collect<LoginBean> login = new Collect<>();
        // lastSmsCode reads the code the backend issued to that phone, so the login uses the code
        // just sent.
        ApiClient.getInstance().loginByPhone(login, Backend.GUARDIAN_PHONE, backend.lastSmsCode(Backend.GUARDIAN_PHONE));
        LoginBean loginBean = login.await();
        assertTrue(loginBean.isSuccess());
        // Stores the new token under "token" in prefs so that the next request carries it.
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "token", loginBean.getData().getToken());

        Collect<ResponseBody> info = new Collect<>();
        ApiClient.getInstance().getUserInfo(info);
        // getUserInfo answers a raw body, which is parsed here into UserInfoBean.
        UserInfoBean user = new Gson().fromJson(body(info), UserInfoBean.class);
        assertEquals("乐乐妈妈", user.getData().getNickname());
    }

    @Test
    public void anUnknownTokenAnswers1002() throws Exception {
        Backend.loggedIn("no-such-token");
        Collect<ResponseBody> info = new Collect<>();
        ApiClient.getInstance().getUserInfo(info);
        String answer = body(info);

        // The same text is parsed as a FailureResult and also checked by GsonUtils.isSuccess, so
        // both readings of the failure must agree.
        FailureResult failure = new Gson().fromJson(answer, FailureResult.class);
        assertFalse(com.vellalin.mogooece.util.GsonUtils.isSuccess(answer));
        assertEquals(1002, failure.getData().getErrorCode());
    }
}
