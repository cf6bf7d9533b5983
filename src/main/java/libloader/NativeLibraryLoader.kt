package libloader

import util.Logger

/**
 * Loads native libraries by name without failing the caller.
 */
object NativeLibraryLoader {
    /** System.loadLibrary(name): true when it loaded, false when it could not. */
    fun tryLoad(name: String): Boolean = try {
        System.loadLibrary(name)
        true
    } catch (e: Throwable) {
        Logger.log("NativeLibraryLoader", "lib$name not loaded: $e")
        false
    }
}
