/*
 * Builds and shows a one-button dialog at once. Nothing is kept, so each call makes a new dialog.
 */
package com.telrario.com.alettifagapp;

import android.app.AlertDialog;
import android.content.Context;

class AlertDialogManager {

	/**
	 * Shows a dialog with an OK button. A non-null status picks the info (true) or alert (false)
	 * icon.
	 */
	void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		if (status != null) {
			builder.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
		}
		// A null listener means the OK button only dismisses the dialog.
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
	}
}
