/*
 * Receives SMS Retriever broadcasts and, when retrieval succeeds, extracts a six-digit code from
 * the message and passes it to onCodeReceived.
 */
package io.healthy.dip.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsBroadcastReceiver : BroadcastReceiver() {

    var onCodeReceived: ((String) -> Unit)? = null

    /**
     * Matches whitespace, then six digits ending at a word boundary: for "code 123456." the match
     * is " 123456", which is trimmed to "123456". A code at the very start of the message has no
     * whitespace before it and is not matched.
     */
    val codePattern: Pattern = Pattern.compile("\\s\\d{6}\\b")

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras

            when ((extras?.get(SmsRetriever.EXTRA_STATUS) as Status?)?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val smsMessage = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    codePattern.matcher(smsMessage).run {
                        // Only the first match is reported; nothing is reported when no code is
                        // found or no callback is set.
                        if (find()) group(0)?.trim()?.also {
                            onCodeReceived?.invoke(it)
                        }
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Waiting for SMS timed out
                }
            }
        }
    }
}
