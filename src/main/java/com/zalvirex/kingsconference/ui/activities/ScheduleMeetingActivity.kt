/*
 * Lets the user pick a meeting date and time, then share an invite text for it. Tapping the date
 * label opens a DatePickerDialog seeded with the current moment. onDateSet writes the year, month
 * and day into savedCalendar and then opens a TimePickerDialog, whose onTimeSet writes the hour
 * and minute and shows the result. Sending first checks the title and that savedCalendar is not in
 * the past, then hands the text to a system share chooser.
 */
package com.zalvirex.kingsconference.ui.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.DatePicker
import android.widget.TimePicker
import com.zalvirex.kingsconference.R
import com.zalvirex.kingsconference.databinding.ActivityScheduleMeetingBinding
import com.zalvirex.kingsconference.kingschatlogin.utils.Constants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ScheduleMeetingActivity : BaseActivity(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    lateinit var binding: ActivityScheduleMeetingBinding

    /**
     * Read from preferences in onCreate and used twice in the invite, as the @ handle and as the
     * end of the join URL.
     */
    var loggedInUserName: String = ""

    /**
     * Scratch values refreshed from the clock by getDateTimeCalendar() to seed both dialogs; month
     * is zero-based, as in Calendar.
     */
    private var day = 0
    private var month = 0
    private var year = 0
    private var hour = 0
    private var minute = 0

    /**
     * These mirror the picked values, but validation and sending read only savedCalendar.
     */
    private var savedDay = 0
    private var savedMonth = 0
    private var savedYear = 0
    private var savedHour = 0
    private var savedMinute = 0

    /**
     * Created with the current time and only partly overwritten, so seconds and milliseconds stay
     * from creation: opened at 10:00:42, picking 14:30 gives 14:30:42.
     */
    private val savedCalendar: Calendar =  Calendar.getInstance()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityScheduleMeetingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar(binding.toolbarScheduleMeetingActivity)


        val sharedPreferences = this.getSharedPreferences(
            "AppPreferences",
            MODE_PRIVATE
        )
        if (sharedPreferences != null) {
            loggedInUserName = sharedPreferences.getString("logged_in_user_username", "")!!
        }

        // The label starts at the current time, before anything is picked.
        binding.tvSetDateTime.setText(SimpleDateFormat("d MMM yyyy, EEE, HH:mm:ss z", Locale.US).format(Date()))

        pickDate()

        binding.btnSendInvite.setOnClickListener{
            sendInviteToFriends()
        }
    }

    private fun getDateTimeCalendar() {
        val cal = Calendar.getInstance()
        day = cal.get(Calendar.DAY_OF_MONTH)
        month = cal.get(Calendar.MONTH)
        year = cal.get(Calendar.YEAR)
        hour = cal.get(Calendar.HOUR_OF_DAY)
        minute = cal.get(Calendar.MINUTE)
    }

    private fun pickDate() {
        binding.tvSetDateTime.setOnClickListener {
            getDateTimeCalendar()

            // This activity is both the dialog's context and its date listener.
            DatePickerDialog(this, this, year, month, day).show()
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        savedDay = dayOfMonth
        savedMonth = month
        savedYear = year

        savedCalendar.set(Calendar.YEAR, savedYear)
        savedCalendar.set(Calendar.MONTH, savedMonth)
        savedCalendar.set(Calendar.DAY_OF_MONTH, savedDay)
        // The time dialog is seeded with the current hour and minute, not an earlier pick, and
        // uses 24-hour mode.
        getDateTimeCalendar()
        TimePickerDialog(this, this, hour, minute, true).show()
    }

    private fun sendInviteToFriends() {
        Constants.hideKeyboard(this)
        // && short-circuits, so a failed title check skips the date check and its snackbar.
        if (validateMeetingTitle() && validateMeetingDateTime()) {
            val meetingTitle: String = binding.etMeetingTitle.text.toString().trim { it <= ' ' }
            val sendIntent = Intent()

            sendIntent.action = Intent.ACTION_SEND
            // savedCalendar.time is joined in through Date.toString(), so the invite uses that
            // default format, not the label's pattern.
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "You've been invited to @" + loggedInUserName +
                        "'s conference call - $meetingTitle -" + " scheduled for " +  savedCalendar.time  +  ". Join using this KingsConference URL: https://meet.example/" + loggedInUserName + "." +  " Thank you."
            )
            sendIntent.type = "text/plain"
            val shareIntent = Intent.createChooser(sendIntent, "Share Scheduled Meeting")
            startActivity(shareIntent)
        }
    }

    private fun validateMeetingTitle(): Boolean{
        val meetingTitle : String = binding.etMeetingTitle.text.toString().trim { it <= ' ' }
        // The 5-character minimum counts the trimmed title, so "ab   " is rejected.
        return if (TextUtils.isEmpty(meetingTitle) || meetingTitle.length < 5 ) {
            showErrorSnackBar(resources.getString(R.string.err_valid_meeting_title), true)
            false
        } else{
            true
        }
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        savedHour = hourOfDay
        savedMinute = minute

        savedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        savedCalendar.set(Calendar.MINUTE, savedMinute)

        binding.tvSetDateTime.setText(SimpleDateFormat("d MMM yyyy, EEE, HH:mm:ss z", Locale.US).format(savedCalendar.time))
    }

    private fun validateMeetingDateTime(): Boolean{
        val todayDateTime = Date()
        val enteredDateTime: Date = savedCalendar.time

        // Only a strictly past time is rejected. Without a pick, savedCalendar still holds the
        // creation time, so opening at 10:00:00 and sending at 10:00:05 fails.
        return if (todayDateTime.compareTo(enteredDateTime) > 0 ) {
            showErrorSnackBar(resources.getString(R.string.err_valid_meeting_date_time), true)
            false
        } else{
            true
        }
    }


}
