package y0

/** VpnRequest — a VPN start waiting for permission. */
class VpnRequest
