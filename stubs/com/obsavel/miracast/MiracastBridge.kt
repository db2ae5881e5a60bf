// Stand-in for the Miracast library's native Wi-Fi Display source and the TV behind it. Nothing
// is streamed: the stand-in sink accepts a session from the address WifiUtils gives, takes the
// media's descriptor, reads its duration with MediaMetadataRetriever and keeps a playback clock
// that pause, resume and seek move. Callbacks arrive on the main thread; positions and durations
// are in microseconds, seekTo takes milliseconds.
package com.obsavel.miracast

import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import com.obsavel.miracast.selfinterface.PlayListener
import com.obsavel.miracast.selfinterface.SinkStatusListener

object MiracastBridge {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var loaded = false
    private var initialized = false
    private var waitTimeout = 0
    private var sinkIp: String? = null
    private var sinkStatusListener: SinkStatusListener? = null
    private var playListener: PlayListener? = null

    private var media: ParcelFileDescriptor? = null
    private var background: ParcelFileDescriptor? = null
    private var isMedia = false
    private var durationUs = 0L
    private var positionUs = 0L
    private var startedAt = 0L
    private var playing = false

    /** Sink volume, 0..100. */
    var volume = 50
        private set

    private val tick = object : Runnable {
        override fun run() = onTick()
    }

    fun loadLibraries() {
        loaded = true
    }

    fun init() {
        initialized = loaded
    }

    fun setWaitTimeout(seconds: Int) {
        waitTimeout = seconds
    }

    @Synchronized
    fun connect(ip: String) {
        val status = if (initialized && ip == WifiUtils.sinkIp && WifiUtils.connectedMac != null) 0 else 1
        sinkIp = if (status == 0) ip else null
        handler.post { sinkStatusListener?.onResponse(status) }
    }

    fun setSinkStatusListener(listener: SinkStatusListener?) {
        sinkStatusListener = listener
    }

    fun setPlayListener(listener: PlayListener?) {
        playListener = listener
    }

    @Synchronized
    fun stop() {
        val wasMedia = isMedia
        release()
        sinkIp = null
        if (wasMedia) post { it.onStop() }
    }

    /** Shows a picture or loads a video or song, paused until resume; false without a session. */
    @Synchronized
    fun play(fd: Int, mime: String?): Boolean {
        val pfd = adopt(fd)
        if (sinkIp == null || pfd == null) {
            close(pfd)
            post { it.onError(1) }
            return false
        }
        release()
        media = pfd
        isMedia = mime != null && !mime.startsWith("image")
        durationUs = if (isMedia) probeDurationUs { it.setDataSource(pfd.fileDescriptor) } else 0L
        val duration = durationUs
        post { it.onPlay(duration) }
        return true
    }

    /** Plays a network stream at once. */
    @Synchronized
    fun playNet(url: String?): Boolean {
        if (sinkIp == null || url.isNullOrEmpty()) {
            post { it.onError(1) }
            return false
        }
        release()
        isMedia = true
        durationUs = probeDurationUs { it.setDataSource(url, HashMap()) }
        val duration = durationUs
        post { it.onPlay(duration) }
        startClock()
        return true
    }

    /** The picture shown on the TV while a song plays. */
    @Synchronized
    fun audioBgImage(fd: Int, mime: String?) {
        close(background)
        background = adopt(fd)
    }

    @Synchronized
    fun pause() {
        if (!playing) return
        positionUs = currentPositionUs()
        playing = false
        handler.removeCallbacks(tick)
        post { it.onPause() }
    }

    @Synchronized
    fun resume() {
        if (!isMedia || playing || (durationUs > 0 && positionUs >= durationUs)) return
        startClock()
        post { it.onResume() }
    }

    @Synchronized
    fun seekTo(ms: Long) {
        if (!isMedia) return
        var us = maxOf(0L, ms * 1000)
        if (durationUs > 0) us = minOf(us, durationUs)
        positionUs = us
        startedAt = SystemClock.uptimeMillis()
        val duration = durationUs
        post { it.onProgress(us, duration) }
    }

    @Synchronized
    fun volumeUp(diff: Int) {
        volume = minOf(100, volume + diff)
    }

    @Synchronized
    fun volumeDown(diff: Int) {
        volume = maxOf(0, volume - diff)
    }

    private fun startClock() {
        playing = true
        startedAt = SystemClock.uptimeMillis()
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
    }

    private fun currentPositionUs(): Long {
        if (!playing) return positionUs
        val us = positionUs + (SystemClock.uptimeMillis() - startedAt) * 1000
        return if (durationUs > 0) minOf(us, durationUs) else us
    }

    @Synchronized
    private fun onTick() {
        if (!playing) return
        val position = currentPositionUs()
        val duration = durationUs
        playListener?.onProgress(position, duration)
        if (duration in 1..position) {
            positionUs = duration
            playing = false
            playListener?.onStop()
        } else {
            handler.postDelayed(tick, 1000)
        }
    }

    private fun post(call: (PlayListener) -> Unit) {
        handler.post { playListener?.let(call) }
    }

    private fun release() {
        handler.removeCallbacks(tick)
        close(media)
        close(background)
        media = null
        background = null
        isMedia = false
        playing = false
        durationUs = 0
        positionUs = 0
    }

    private fun adopt(fd: Int): ParcelFileDescriptor? =
        if (fd <= 0) null else try {
            ParcelFileDescriptor.adoptFd(fd)
        } catch (e: Throwable) {
            null
        }

    private fun close(pfd: ParcelFileDescriptor?) {
        try {
            pfd?.close()
        } catch (e: Throwable) {
        }
    }

    private fun probeDurationUs(source: (MediaMetadataRetriever) -> Unit): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            source(retriever)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) * 1000
        } catch (e: Throwable) {
            0L
        } finally {
            try {
                retriever.release()
            } catch (e: Throwable) {
            }
        }
    }
}
