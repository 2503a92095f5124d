package app.syteria.android

import android.util.Log

/** VpnController — holds the request waiting for VPN permission; starts it or reports an error. */
class VpnController {
    var pendingRequest: VpnRequest? = null
    var activeRequest: VpnRequest? = null

    fun startVpn(request: VpnRequest) { activeRequest = request }

    fun sendError(code: String, message: String) { Log.e("VpnController", "$code: $message") }

    companion object { var instance: VpnController? = null }
}
