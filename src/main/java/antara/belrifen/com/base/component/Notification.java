/*
 * Plays the default notification sound, then shows the message either as an alert dialog with an
 * OK button or as a long toast, as chosen at construction.
 */
package antara.belrifen.com.base.component;

import android.app.AlertDialog;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.Toast;

import antara.belrifen.com.base.R;

public class Notification {

	private final Context context;
	private boolean popNotification = false;
	
	public Notification(final Context context, final boolean popNotification) {
		this.context = context;
		this.popNotification = popNotification;
	}

	/**
	 * Defaults to the toast form.
	 */
	public Notification(final Context context) {
		this(context, false);
	}
	
	public void show(final String message) {
		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
		r.play();

		if(popNotification) {
			// The dialog is built on the given context, so this branch needs an activity context;
			// the toast uses the application context.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.AVISO);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.OK, null);
			builder.show();
		} else {
			Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}

}
