// Stand-in for the Miracast library's Wi-Fi Direct helper. No radio is used: discovery finds one
// stand-in Wi-Fi Display sink (a TV served on this machine), which accepts a connection and gives
// the loopback address as its IP. Results arrive on the main thread, as broadcasts would, and only
// while the receiver is registered.
package com.obsavel.miracast

import android.content.Context
import android.net.wifi.p2p.WifiP2pManager
import android.os.Handler
import android.os.Looper
import com.obsavel.miracast.data.PeerInfo
import com.obsavel.miracast.selfinterface.P2pConnectionChangeListener
import com.obsavel.miracast.selfinterface.P2pConnectionInfoListener
import com.obsavel.miracast.selfinterface.P2pPeersChangeListener
import com.obsavel.miracast.selfinterface.P2pStateChangeListener
import java.net.InetAddress

object WifiUtils {
    /** The stand-in sink that discovery finds. */
    @JvmField
    val sinkPeer = PeerInfo("Miracast TV", "02:00:00:00:00:01")

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var peersListener: P2pPeersChangeListener? = null
    private var connectionListener: P2pConnectionChangeListener? = null
    private var stateListener: P2pStateChangeListener? = null
    private var initialized = false
    private var registered = false
    private var discovering = false

    /** MAC of the connected peer, or null. */
    @Volatile
    var connectedMac: String? = null
        private set

    /** The sink's address: this machine. */
    val sinkIp: String
        get() = InetAddress.getLoopbackAddress().hostAddress ?: "127.0.0.1"

    fun initWifi(context: Context) {
        initialized = true
        discoverPeers(context)
    }

    fun registerReciver(context: Context) {
        registered = true
        handler.post { stateListener?.onStateChanged(initialized, WifiP2pManager.WIFI_P2P_STATE_ENABLED) }
        reportPeers()
    }

    fun unregisterReciver(context: Context) {
        registered = false
    }

    fun discoverPeers(context: Context) {
        if (!initialized) return
        discovering = true
        reportPeers()
    }

    fun connect(context: Context, mac: String) {
        if (!initialized) return
        handler.post {
            val ok = discovering && mac == sinkPeer.macAddress
            connectedMac = if (ok) mac else null
            if (registered) connectionListener?.onConnectionChanged(ok)
        }
    }

    fun disconnect() {
        if (connectedMac == null) return
        connectedMac = null
        handler.post { if (registered) connectionListener?.onConnectionChanged(false) }
    }

    fun requestConnectionInfo(context: Context, listener: P2pConnectionInfoListener) {
        handler.post { listener.onResult(if (connectedMac != null) sinkIp else null) }
    }

    fun setP2pPeersChangeListener(listener: P2pPeersChangeListener?) {
        peersListener = listener
    }

    fun setP2pConnectionChangeListener(listener: P2pConnectionChangeListener?) {
        connectionListener = listener
    }

    fun setP2pStateChangeListener(listener: P2pStateChangeListener?) {
        stateListener = listener
    }

    private fun reportPeers() {
        if (!registered || !discovering) return
        handler.post { peersListener?.onPeersChanged(arrayListOf(sinkPeer)) }
    }
}
