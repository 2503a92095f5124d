package app.syteria.android

/** VpnRequest — a VPN start waiting for permission. */
class VpnRequest
