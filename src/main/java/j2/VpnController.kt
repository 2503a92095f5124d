package j2

import android.util.Log
import y0.VpnRequest

/** VpnController — holds the request waiting for VPN permission; starts it or reports an error. */
class VpnController {
    var pendingRequest: Any? = null
    var activeRequest: VpnRequest? = null

    fun startVpn(request: VpnRequest) { activeRequest = request }

    fun sendError(code: String, message: String) { Log.e("VpnController", "$code: $message") }

    companion object { var instance: VpnController? = null }
}
