package com.cydario.app.core.reminder

import android.app.*
import android.content.*

class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        if (manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, "Recordatorio diario", NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
        val notification = Notification.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle("CydaRio")
            .setContentText("¡Hora de practicar alemán!")
            .setAutoCancel(true)
            .build()
        manager.notify(1, notification)
    }

    private companion object {
        const val CHANNEL = "reminder"
    }
}
