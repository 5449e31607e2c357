/*
 * Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk), which no registry here serves: a
 * video-conference engine is not rebuilt. It keeps only the members the app calls: the default
 * options, the options builder, the user info, launching the conference screen and the events
 * that screen broadcasts to its host.
 */
package org.jitsi.meet.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.net.URL

object JitsiMeet {

    /** The options that JitsiMeetActivity.launch merges under the ones it is given. */
    private var defaultOptions: JitsiMeetConferenceOptions? = null

    @JvmStatic
    fun setDefaultConferenceOptions(options: JitsiMeetConferenceOptions?) {
        defaultOptions = options
    }

    @JvmStatic
    fun getDefaultConferenceOptions(): JitsiMeetConferenceOptions? = defaultOptions
}

/** The user shown in a conference: display name, email and avatar. */
class JitsiMeetUserInfo(bundle: Bundle?) {
    val displayName: String? = bundle?.getString("displayName")
    val email: String? = bundle?.getString("email")
    val avatar: String? = bundle?.getString("avatarURL")

    fun asBundle() = Bundle().apply {
        putString("displayName", displayName)
        putString("email", email)
        putString("avatarURL", avatar)
    }
}

class JitsiMeetConferenceOptions private constructor(builder: Builder) {
    val serverURL: URL? = builder.serverURL
    val room: String? = builder.room
    val userInfo: JitsiMeetUserInfo? = builder.userInfo
    val audioMuted: Boolean? = builder.audioMuted
    val videoMuted: Boolean? = builder.videoMuted
    val featureFlags: Bundle = Bundle(builder.featureFlags)

    class Builder {
        internal var serverURL: URL? = null
        internal var room: String? = null
        internal var userInfo: JitsiMeetUserInfo? = null
        internal var audioMuted: Boolean? = null
        internal var videoMuted: Boolean? = null
        internal val featureFlags = Bundle()

        fun setServerURL(url: URL?) = apply { serverURL = url }
        fun setRoom(room: String?) = apply { this.room = room }
        fun setUserInfo(userInfo: JitsiMeetUserInfo?) = apply { this.userInfo = userInfo }
        fun setAudioMuted(muted: Boolean) = apply { audioMuted = muted }
        fun setVideoMuted(muted: Boolean) = apply { videoMuted = muted }
        fun setFeatureFlag(flag: String, value: Boolean) = apply { featureFlags.putBoolean(flag, value) }
        fun build() = JitsiMeetConferenceOptions(this)
    }
}

/**
 * The conference screen: shows the room and its server, and tells the host that the conference
 * was joined, as the SDK does, through LocalBroadcastManager.
 */
class JitsiMeetActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val room = intent.getStringExtra(EXTRA_ROOM)
        val server = intent.getStringExtra(EXTRA_SERVER_URL)
        setContentView(TextView(this).apply { text = "Room: $room\nServer: $server" })
        val joined = Intent(BroadcastEvent.Type.CONFERENCE_JOINED.action)
            .putExtra("url", "$server/$room")
        // This stub broadcasts CONFERENCE_JOINED as soon as the screen is created, with no server
        // involved, whereas the Jitsi Meet SDK sends it only once a conference has actually been
        // joined.
        LocalBroadcastManager.getInstance(this).sendBroadcast(joined)
    }

    companion object {
        const val EXTRA_ROOM = "room"
        const val EXTRA_SERVER_URL = "serverURL"
        const val EXTRA_AUDIO_MUTED = "audioMuted"
        const val EXTRA_VIDEO_MUTED = "videoMuted"
        const val EXTRA_FLAGS = "flags"
        const val EXTRA_USER_INFO = "userInfo"

        /** Starts the conference screen with the given options merged over the default ones. */
        @JvmStatic
        fun launch(context: Context, options: JitsiMeetConferenceOptions) {
            val defaults = JitsiMeet.getDefaultConferenceOptions()
            val flags = Bundle(defaults?.featureFlags ?: Bundle()).apply { putAll(options.featureFlags) }
            val intent = Intent(context, JitsiMeetActivity::class.java)
                .putExtra(EXTRA_ROOM, options.room)
                .putExtra(EXTRA_SERVER_URL, (options.serverURL ?: defaults?.serverURL)?.toString())
                .putExtra(EXTRA_AUDIO_MUTED, options.audioMuted ?: defaults?.audioMuted ?: false)
                .putExtra(EXTRA_VIDEO_MUTED, options.videoMuted ?: defaults?.videoMuted ?: false)
                .putExtra(EXTRA_FLAGS, flags)
                .putExtra(EXTRA_USER_INFO, (options.userInfo ?: defaults?.userInfo)?.asBundle())
            context.startActivity(intent)
        }
    }
}

/** An event that the conference screen broadcasts to its host. */
class BroadcastEvent(intent: Intent) {
    val type: Type? = Type.values().firstOrNull { it.action == intent.action }
    @Suppress("DEPRECATION")
    val data: HashMap<String, Any?> = HashMap<String, Any?>().apply {
        intent.extras?.let { extras -> extras.keySet().forEach { put(it, extras.get(it)) } }
    }

    /**
     * Only two event types exist in this stub, while the Jitsi Meet SDK defines more, such as
     * CONFERENCE_TERMINATED, so those events never come from here.
     */
    enum class Type(val action: String) {
        CONFERENCE_JOINED("org.jitsi.meet.CONFERENCE_JOINED"),
        PARTICIPANT_JOINED("org.jitsi.meet.PARTICIPANT_JOINED")
    }
}
