/*
 * Records the last video id, playback second and playing flag from player callbacks, and holds an
 * HTML5 player error until restoreVideo uses these to reload or cue the video at that second.
 */
package unnamed

class VideoStateTracker : PlayerListener() {
    private var videoId: String? = null
    /**
     * Passed to loadOrCueVideo when restoring a video that was playing.
     */
    private var shouldResume = false
    var currentSecond: Float = 0f
    var playing: Boolean = false
    var pendingError: PlayerError? = null

    fun enableResume() {
        this.shouldResume = true
    }

    fun disableResume() {
        this.shouldResume = false
    }

    // Reloads the last known video after an HTML5 player error
    fun restoreVideo(youTubePlayer: YouTubePlayer) {
        // With no video id reported yet, nothing is reloaded, but the error below is still
        // cleared.
        videoId?.let { videoId ->
            if (playing && pendingError == PlayerError.HTML_5_PLAYER) {
                PlayerUtils.loadOrCueVideo(
                    youTubePlayer,
                    shouldResume,
                    videoId,
                    currentSecond,
                )
            } else if (!playing && pendingError == PlayerError.HTML_5_PLAYER) {
                youTubePlayer.cueVideo(videoId, currentSecond)
            }
        }
        // Cleared on every call, so a second call does nothing until onError records a new HTML5
        // error.
        pendingError = null
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Only ENDED, PAUSED and PLAYING change the flag; any other state keeps its last value.
        when (state) {
            PlayerState.ENDED -> playing = false
            PlayerState.PAUSED -> playing = false
            PlayerState.PLAYING -> playing = true
            else -> {}
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        // Other errors are ignored and do not overwrite a stored HTML5 error.
        if (error == PlayerError.HTML_5_PLAYER) {
            pendingError = error
        }
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }
}
