/*
 * Shows a full-screen review-request dialog built from a layout named at run time, and records its
 * outcome in static state that callers poll through getDialogState. showRequestReview marks the
 * state as shown at once, then builds and shows the dialog on the UI thread. The review button
 * flags a review and opens a link, the complaint button opens a mail chooser, and the close button
 * dismisses. The dismiss listener turns the review flag into CloseDialogReview or CloseDialog.
 * SendFeedBack separately opens a mail chooser whose body carries the given text.
 */
package com.example.requestreviewdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class RequestReview{
	public enum DialogState{
		ShowDialog,
		CloseDialog,
		CloseDialogReview,
	}
	public enum ReviewPushState{
		On,
		Off,
	}
	/**
	 * Static state is shared by every dialog shown through this class, so only the most recent
	 * dialog's outcome is visible.
	 */
	static DialogState dialogState = DialogState.CloseDialog;
	static ReviewPushState reviewPushState = ReviewPushState.Off;
	public static int getDialogState(){
		// Callers get the ordinal (ShowDialog 0, CloseDialog 1, CloseDialogReview 2), so
		// reordering the constants changes what they read.
		return dialogState.ordinal();
	}
	public static void showRequestReview(final Activity activity, final String layoutFileName, final String mailTitle, final String sendComplaintMailPath, final String sendReviewPath){
		// The state is set before posting to the UI thread, so a poll right after this call
		// already sees ShowDialog.
		dialogState = DialogState.ShowDialog;
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LayoutInflater inflat = LayoutInflater.from(activity);
				// The layout and the view ids below are looked up by name, so the layout must
				// define textHeader, textHeaderFace, textView1, textStar, textView2,
				// buttonComplaint, buttonReview and buttonClose.
				final View layout = inflat.inflate(activity.getResources().getIdentifier(layoutFileName, "layout", activity.getPackageName()),null);


				Resources resources	= 	activity.getResources();
				
				float fontScale = Settings.System.getFloat(activity.getContentResolver(),
				        Settings.System.FONT_SCALE, 1.0f);
				TextView textHeader	=	(TextView)layout.findViewById(resources.getIdentifier("textHeader", "id", activity.getPackageName()));
				// Dividing by the system font scale undoes it: a 30 px size under scale 1.5
				// becomes 20 px, keeping text at the layout's size.
				textHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX,  textHeader.getTextSize()/fontScale);
				TextView textHeaderFace	=	(TextView)layout.findViewById(resources.getIdentifier("textHeaderFace", "id", activity.getPackageName()));
				textHeaderFace.setTextSize(TypedValue.COMPLEX_UNIT_PX,  textHeaderFace.getTextSize()/fontScale);
				TextView textView1	=	(TextView)layout.findViewById(resources.getIdentifier("textView1", "id", activity.getPackageName()));
				textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,  textView1.getTextSize()/fontScale);
				TextView textStar	=	(TextView)layout.findViewById(resources.getIdentifier("textStar", "id", activity.getPackageName()));
				textStar.setTextSize(TypedValue.COMPLEX_UNIT_PX,  textStar.getTextSize()/fontScale);
				TextView textView2	=	(TextView)layout.findViewById(resources.getIdentifier("textView2", "id", activity.getPackageName()));
				textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,  textView2.getTextSize()/fontScale);
				Button complaintButton	=	(Button)layout.findViewById(resources.getIdentifier("buttonComplaint", "id", activity.getPackageName()));
				complaintButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,  complaintButton.getTextSize()/fontScale);
				Button reviewButton	=	(Button)layout.findViewById(resources.getIdentifier("buttonReview", "id", activity.getPackageName()));
				reviewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,  reviewButton.getTextSize()/fontScale);
				Button closeButton	=	(Button)layout.findViewById(resources.getIdentifier("buttonClose", "id", activity.getPackageName()));
				closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,  closeButton.getTextSize()/fontScale);


				
				final Dialog dialog	=	new Dialog(activity);
				// The dialog is kept in a public static field, so code outside this method can
				// reach the live dialog.
				dialogContinueLogin = dialog;
				// Android requires window features to be requested before content is set, which is
				// why this comes before setContentView.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
		             @Override
		             public void onShow(DialogInterface dialog) {
		     			dialogState = DialogState.ShowDialog;
		     			// Each show resets the review flag, so a review from an earlier dialog
		     			// does not mark this one.
		     			reviewPushState = ReviewPushState.Off;
		     			Log.d("jni","ShowDialog");
		             }
		         });
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
		            @Override
		            public void onDismiss(DialogInterface dialog) {
		            	// Only a dismissal after the review button leaves the flag On; the close
		            	// button leaves it Off, giving CloseDialog.
		            	if(reviewPushState == ReviewPushState.On){
		        			dialogState = DialogState.CloseDialogReview;
		        			Log.d("jni","CloseDialogReview");
		            	}else{
		        			dialogState = DialogState.CloseDialog;
		        			Log.d("jni","CloseDialog");
		            	}
		            }
		        });
				Button review = (Button)layout.findViewById(activity.getResources().getIdentifier("buttonReview", "id", activity.getPackageName()));
				
				review.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						dialog.dismiss();
						reviewPushState = ReviewPushState.On;
						// sendReviewPath is parsed as a URI and opened with ACTION_VIEW, so it
						// must be a URI some installed app can handle.
						Uri uri = Uri.parse(sendReviewPath);
					    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					    activity.startActivity(intent);
					}
				});
				
				Button complaint = (Button)layout.findViewById(activity.getResources().getIdentifier("buttonComplaint", "id", activity.getPackageName()));
				// The complaint button leaves the dialog open and its state unchanged, so the user
				// returns to it from the mail app.
				complaint.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_SENDTO);
						intent.setData(Uri.parse("mailto:"+sendComplaintMailPath));
						intent.putExtra(Intent.EXTRA_SUBJECT, mailTitle);
						activity.startActivity(Intent.createChooser(intent, "select"));
				    }
				});
				
				Button close = (Button)layout.findViewById(activity.getResources().getIdentifier("buttonClose", "id", activity.getPackageName()));
				close.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						dialog.dismiss();
				    }
				});
				
				dialog.setContentView(layout);
				// With cancel disabled, back and outside touches do not close the dialog, so the
				// review and close buttons are the only ways it closes.
				dialog.setCancelable(false);
				dialog.show();
			}
		});
    }
	
	/**
	 * Unlike the complaint button, this also fills the mail body with errorLog and needs no dialog
	 * to be showing.
	 */
	public static void SendFeedBack(Activity activity, String title, String email, String errorLog) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:" + email));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, errorLog);
		activity.startActivity(Intent.createChooser(intent, "select"));
	}
	
	public static Dialog dialogContinueLogin = null;
}
