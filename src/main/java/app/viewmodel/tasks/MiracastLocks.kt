package app.viewmodel.tasks

// Shared monitors of the Miracast tasks: one network play or song play at a time.
object MiracastPlayNetLock {
    @JvmField
    val lock = Any()
}

object MiracastPlayWithAudioBgLock {
    @JvmField
    val lock = Any()
}
