/*
 * Drives MainActivity under Robolectric to check that it refuses TV (leanback) devices with a
 * toast, and how it handles activity results for request code 10086. On RESULT_OK it starts the
 * pending VPN request; otherwise it logs a denial. The result helper launches the activity, feeds
 * it a fake result and returns the shared VpnController.instance for checks.
 */
package app.syteria.android

import android.app.Activity.RESULT_OK
import android.content.Intent
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // setup() runs the create, start and resume steps, so each call yields a fresh resumed
    // activity.
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun result(code: Int, resultCode: Int) = start().run {
        // Checks that the TV-refusal path, which finishes the activity at once, was not taken.
        assertFalse(isFinishing)
        startActivityForResult(Intent(), code)
        // receiveResult matches the fake result to the request code just started.
        shadowOf(this).receiveResult(Intent(), resultCode, null)
        VpnController.instance!!
    }

    @Test fun tvIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.software.leanback", true)
        assertTrue(start().isFinishing)
        assertEquals("此裝置不受支援", ShadowToast.getTextOfLatestToast())
    }

    @Test fun grantStartsPendingRequest() {
        val request = VpnRequest()
        VpnController.instance = VpnController().also { it.pendingRequest = request }
        val controller = result(10086, RESULT_OK)
        assertSame(request, controller.activeRequest)
        assertNull(controller.pendingRequest)
    }

    @Test fun denialIsReportedAndOtherCodesIgnored() {
        VpnController.instance = null
        result(1, 0)
        // Request code 1 is not the VPN permission code, so nothing may be logged under this tag.
        assertEquals(listOf<Any>(), ShadowLog.getLogsForTag("VpnController"))
        result(10086, 0)
        // Result code 0 on 10086 counts as a denial, reported through sendError as code 500.
        assertEquals("500: vpn_permission_denied", ShadowLog.getLogsForTag("VpnController")[0].msg)
    }
}
