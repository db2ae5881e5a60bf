/*
 * Sends playback and volume commands to MiracastBridge from a view model without blocking the
 * caller. Each method raises the shared isCalling flag, launches in viewModelScope, moves to
 * Dispatchers.IO, synchronizes on an operation-specific lock, calls the bridge, then clears the
 * flag. While the flag is up, every other command is ignored, and the caller gets no signal that
 * it was dropped.
 */
package com.obsavel.videoscreen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsavel.miracast.MiracastBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locks.PauseLock
import locks.PlayLock
import locks.ResumeLock
import locks.SeekToLock
import locks.VolumeDownLock
import locks.VolumeUpLock

class MiracastOptModel : ViewModel() {

    companion object {
        // Set while a bridge call runs; new requests are dropped meanwhile.
        @Volatile
        @JvmField
        var isCalling = false
    }

    fun play(fd: Int, mimeType: String?) {
        // The flag is read and set on the calling thread before launching, so a request made while
        // any bridge call runs is dropped rather than queued.
        if (isCalling) return
        isCalling = true
        // invokeOnCompletion also clears the flag when the job is cancelled, as when the model is
        // cleared, or when the bridge throws, so later commands are not blocked for good.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // PlayLock.lock is taken only by play, and each other command synchronizes on its
                // own lock object.
                synchronized(PlayLock.lock) {
                    println("kkkkkk111111111")
                    // Resume is issued only when play returns true; on false the flag is still
                    // cleared.
                    if (MiracastBridge.play(fd, mimeType)) {
                        MiracastBridge.resume()
                    }
                    isCalling = false
                    println("kkkkkk22222222222")
                }
            }
        }.invokeOnCompletion { isCalling = false }
    }

    fun pause() {
        if (isCalling) return
        isCalling = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                synchronized(PauseLock.lock) {
                    MiracastBridge.pause()
                    isCalling = false
                }
            }
        }.invokeOnCompletion { isCalling = false }
    }

    fun resume() {
        if (isCalling) return
        isCalling = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                synchronized(ResumeLock.lock) {
                    MiracastBridge.resume()
                    isCalling = false
                }
            }
        }.invokeOnCompletion { isCalling = false }
    }

    fun volumeUp(diff: Int) {
        if (isCalling) return
        isCalling = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                synchronized(VolumeUpLock.lock) {
                    MiracastBridge.volumeUp(diff)
                    isCalling = false
                }
            }
        }.invokeOnCompletion { isCalling = false }
    }

    fun volumeDown(diff: Int) {
        if (isCalling) return
        isCalling = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                synchronized(VolumeDownLock.lock) {
                    // No range check is made on diff here, in this method or in volumeUp.
                    MiracastBridge.volumeDown(diff)
                    isCalling = false
                }
            }
        }.invokeOnCompletion { isCalling = false }
    }

    fun seekTo(positionMs: Long) {
        if (isCalling) return
        isCalling = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                synchronized(SeekToLock.lock) {
                    MiracastBridge.seekTo(positionMs)
                    isCalling = false
                }
            }
        }.invokeOnCompletion { isCalling = false }
    }

}
