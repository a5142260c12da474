/*
 * Steps of a mod download, whose ordinals ModObserver switches on.
 */
package app.mod;

public enum DownloadState {
    READY_TO_LOAD,
    LOADING,
    READY_TO_UNPACK,
    UNPACKING,
    READY_TO_CHECK,
    CHECKING,
    READY_TO_OPEN
}
