/*
 * Checks for a television device before the base activity starts and closes its task there;
 * otherwise it finishes a VPN start that waited on the system permission dialog, through the
 * shared VpnController.
 */
package app.syteria.android

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast

/**
 * MainActivity — handles the VPN-permission result and refuses to run on TV devices.
 */
class MainActivity : BaseActivity() {

    @JvmField
    var isTv = false

    override fun onCreate(savedInstanceState: Bundle?) {
        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Either the current UI mode or the leanback feature marks the device as a TV.
        isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        super.onCreate(savedInstanceState)
        if (isTv) {
            Toast.makeText(this, "此裝置不受支援", Toast.LENGTH_LONG).show()
            finishAndRemoveTask() // stop the app from running on TV entirely
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Creates and publishes a controller if none exists yet, so a result arriving first is
        // still handled.
        val instance = VpnController.instance ?: VpnController().also { VpnController.instance = it }
        when (requestCode) {
            VPN_REQ_CODE -> {
                // The request waiting for permission is consumed either way
                val request = instance.pendingRequest
                instance.pendingRequest = null
                // A cancelled dialog and a missing request both take the error path with code
                // "500".
                if (resultCode == RESULT_OK && request != null) {
                    instance.startVpn(request)
                } else {
                    instance.sendError("500", "vpn_permission_denied")
                }
            }
        }
    }

    companion object {
        /**
         * A permission launch must use this code for its result to reach this branch; other codes
         * are ignored.
         */
        private const val VPN_REQ_CODE = 10086
    }
}
