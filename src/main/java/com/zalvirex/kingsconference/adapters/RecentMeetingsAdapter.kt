/*
 * Shows recent meetings as cards. Each card has a capitalised room name, a link built from the
 * server URL and room name, the date and time, and the room name's first character. Tapping a card
 * passes the server URL and room name to goToConferenceRoom, but only when both are non-null. A
 * long press passes the formatted link to copyServerUrlToClipboard. Callers that reassign list
 * must notify the adapter themselves.
 */
package com.zalvirex.kingsconference.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zalvirex.kingsconference.R
import com.zalvirex.kingsconference.kingschatlogin.model.RecentMeetingData
import java.util.Locale

class RecentMeetingsAdapter(
    val context: Context,
    var list: List<RecentMeetingData>,
    val copyServerUrlToClipboard: (String) -> Unit,
    val goToConferenceRoom: (String, String) -> Unit):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return RecentMeetingsViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_recent_meeting,
                parent, false)
        )
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        if (holder is RecentMeetingsViewHolder) {
            // Only the first character is capitalised, using Locale.ROOT, so "team sync" shows as
            // "Team sync". A null roomName leaves the text null.
            holder.itemView.findViewById<TextView>(R.id.tv_conference_name).text = model.roomName?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            }?: model.roomName
            // The long-press listener rebuilds this same link text from the same resource, so the
            // two must change together.
            holder.itemView.findViewById<TextView>(R.id.tv_full_conference_link).text = context.getString(
                R.string.recent_meeting_conference_link,
                model.serverUrl,
                model.roomName
            )
            holder.itemView.findViewById<TextView>(R.id.tv_conference_date_time).text = model.dateTime
            holder.itemView.findViewById<TextView>(R.id.tv_avatar_first_char).text = model.roomName?.take(1)
            // Listeners are set again on every bind, so a recycled view always acts on the model
            // now bound to it.
            holder.itemView.findViewById<ConstraintLayout>(R.id.recent_meeting_card).setOnClickListener {
                val serverUrl = model.serverUrl
                val roomName = model.roomName
                if ((serverUrl != null) && (roomName != null)) {
                    goToConferenceRoom(
                        serverUrl,
                        roomName
                    )
                }
            }
            holder.itemView.findViewById<ConstraintLayout>(R.id.recent_meeting_card).setOnLongClickListener {
                copyServerUrlToClipboard(
                context.getString(
                    R.string.recent_meeting_conference_link,
                    model.serverUrl,
                    model.roomName
                ))
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
    }

    class RecentMeetingsViewHolder(view: View) : ViewHolder(view)
}
