package rxhttp.wrapper.cahce;

/**
 * Stand-in for the HTTP library's cache modes (the library is not served here).
 */
public enum CacheMode {
    /** Requests only the network: the mode until one is set. */
    ONLY_NETWORK,
    /** Requests the network first, and reads the cache when that fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
