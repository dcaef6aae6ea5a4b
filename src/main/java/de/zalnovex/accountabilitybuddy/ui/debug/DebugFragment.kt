/*
 * Shows the app-private debug-log.txt in filesDir with the newest line first, and offers two
 * actions. One action deletes the file and redraws the text. The other starts UsageCheckService on
 * demand. The reader and the delete handler each build the file path from the same literal name,
 * so a rename must change both.
 */
package de.zalnovex.accountabilitybuddy.ui.debug

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import de.zalnovex.accountabilitybuddy.R
import de.zalnovex.accountabilitybuddy.service.UsageCheckService

import java.io.File

class DebugFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_debug, container, false)
        val logText = view.findViewById<TextView>(R.id.debug_log_text)
        val deleteButton = view.findViewById<Button>(R.id.delete_debug_log_button)

        // Initial load
        fun updateLog() {
            logText.text = readDebugLog()
        }
        updateLog()
        deleteButton.text = getString(R.string.delete_debug_log)
        // Deleting before calling updateLog makes readDebugLog hit its missing-file branch, so the
        // view then shows the placeholder text.
        deleteButton.setOnClickListener {
            val context = requireContext().applicationContext
            val logFile = File(context.filesDir, "debug-log.txt")
            if (logFile.exists()) {
                logFile.delete()
            }
            updateLog()
        }

        val triggerButton = view.findViewById<Button>(R.id.button_run_usage_check)
        triggerButton.setOnClickListener {
            val context = requireContext()
            val serviceIntent = Intent(context, UsageCheckService::class.java)
            // Sends a plain start request each time the button is pressed; nothing here stops the
            // service afterwards.
            context.startService(serviceIntent)
        }
        return view
    }

    private fun readDebugLog(): String {
        val context = requireContext().applicationContext
        val logFile = File(context.filesDir, "debug-log.txt")
        if (!logFile.exists()) return "No debug log found."
        // Reversing the lines puts the last line of the file at the top, which is newest only if
        // the log is written by appending.
        return logFile.readLines().asReversed().joinToString("\n") // Newest first
    }

}
