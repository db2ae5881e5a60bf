package locks

// One monitor per Miracast operation, so that calls of one kind run one at a time.
object PlayLock {
    @JvmField
    val lock = Any()
}

object PauseLock {
    @JvmField
    val lock = Any()
}

object ResumeLock {
    @JvmField
    val lock = Any()
}

object SeekToLock {
    @JvmField
    val lock = Any()
}

object VolumeUpLock {
    @JvmField
    val lock = Any()
}

object VolumeDownLock {
    @JvmField
    val lock = Any()
}
