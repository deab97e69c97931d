/*
 * Points the checker's permission URL at a bundled JSON resource, fires a broadcast, and waits for
 * the checker to log. The test then counts the broadcasts that the stubbed receiver logged.
 */
package com.elbelor.sdk.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OneAudienceReceiverCheckerTest {

    private void receive(String answer, int checks) throws Exception {
        // Uses commit rather than apply, so the value is written before onReceive runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("ElbelorPrefs", Context.MODE_PRIVATE).edit()
                .putString("urlOneAudienceSdkPermission", getClass().getResource(answer).toString()).commit();
        new OneAudienceReceiverChecker().onReceive(RuntimeEnvironment.getApplication(), new Intent("PING"));
        // Polls because the check finishes on another thread. ShadowLog keeps logs for the whole
        // test, so checks is a running total: 1, then 2.
        while (ShadowLog.getLogsForTag("OneAudienceReceiver").size() < checks) {
            Thread.sleep(50);
        }
    }

    @Test(timeout = 20000)
    public void forwardsTheBroadcastOnlyWhenTheServerGrantsIt() throws Exception {
        receive("/denied.json", 1);
        receive("/granted.json", 2);
        // One denied and one granted answer must give exactly one forwarded broadcast.
        assertEquals(1, ShadowLog.getLogsForTag("OneAudience").size());
    }
}
