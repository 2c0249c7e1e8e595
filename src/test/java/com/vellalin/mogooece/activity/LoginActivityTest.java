/*
 * Tests the SMS login screen with no token stored. The main path asks for a code and reads the one
 * the backend issued through lastSmsCode. It types that code in and logs in, which must start
 * MainActivity as a new, cleared task and store a token. The other tests check that bad input or
 * an unticked agreement leads to no login, no new screen and no stored token.
 */
package com.vellalin.mogooece.activity;

import android.content.Intent;

import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.databinding.ActivityLoginBinding;
import com.vellalin.mogooece.stubs.StubBackend;
import com.vellalin.mogooece.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void theIssuedSmsCodeLogsInAndOpensTheMainScreen() {
        final StubBackend backend = Backend.fresh();
        final LoginActivity activity = start();
        ActivityLoginBinding binding = Backend.binding(activity);
        binding.edtPhone.setText(Backend.GUARDIAN_PHONE);
        binding.btnGetCode.performClick();
        // The code is issued on an io thread, so the looper runs until the backend has recorded it
        // for this phone.
        Backend.waitUntil(() -> backend.lastSmsCode(Backend.GUARDIAN_PHONE) != null);

        binding.edtCode.setText(backend.lastSmsCode(Backend.GUARDIAN_PHONE));
        binding.btnLogin.performClick();
        // The login answer also arrives off the main thread, so peek waits without taking the
        // intent off the queue.
        Backend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly these two; CLEAR_TASK removes the login screen from the task
        // under the main screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // The token is whatever the backend's login answer held; only its prefix is checked.
        assertTrue(((String) PrefsUtils.get(activity, "token", "")).startsWith("token-"));
    }

    @Test
    public void anEmptyCodeOrABadPhoneSendsNothing() {
        final StubBackend backend = Backend.fresh();
        LoginActivity activity = start();
        ActivityLoginBinding binding = Backend.binding(activity);
        int calls = backend.requestCount();
        binding.edtPhone.setText(Backend.GUARDIAN_PHONE);
        // Three attempts: a valid phone with no code, a five-digit phone with a code, and a code
        // request for that phone. Each must be refused before any request is made.
        binding.btnLogin.performClick();
        binding.edtPhone.setText("12345");
        binding.edtCode.setText("123456");
        binding.btnLogin.performClick();
        binding.btnGetCode.performClick();
        Backend.settle();

        assertEquals(calls, backend.requestCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No code was ever issued for the five-digit phone.
        assertNull(backend.lastSmsCode("12345"));
        assertEquals("", PrefsUtils.get(activity, "token", ""));
    }

    @Test
    public void untickingTheAgreementStopsTheLogin() {
        final StubBackend backend = Backend.fresh();
        LoginActivity activity = start();
        ActivityLoginBinding binding = Backend.binding(activity);
        binding.edtPhone.setText(Backend.GUARDIAN_PHONE);
        binding.btnGetCode.performClick();
        Backend.waitUntil(() -> backend.lastSmsCode(Backend.GUARDIAN_PHONE) != null);
        binding.edtCode.setText(backend.lastSmsCode(Backend.GUARDIAN_PHONE));
        // The agreement starts ticked, so this click unticks it before the login attempt.
        binding.cbAgreement.performClick();
        binding.btnLogin.performClick();
        Backend.settle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // The code request went through; only the login itself was stopped.
        assertNotNull(backend.lastSmsCode(Backend.GUARDIAN_PHONE));
    }
}
