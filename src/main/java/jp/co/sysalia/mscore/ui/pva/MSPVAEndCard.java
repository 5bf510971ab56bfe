/*
 * Builds an end card over a video view: a vertical layout with an optional repeat button above an
 * install button, centered inside the video view. The repeat button exists only when the VAST
 * response's "ShowRepeat" value is "1". Clicking it hides the whole card through this class's
 * listener callback. cleanUp releases both buttons and nulls the layout, so setVisiblity must not
 * be called afterwards.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import jp.co.sysalia.android.StringUtil;

public class MSPVAEndCard implements MSPVAResumeButton.OnClickResumeButtonListener {
	private WeakReference<Activity> mActivity = null;
	private LinearLayout layout;
	private MSPVAVideoView msVideoView;
	private MSPVAResumeButton resumeButton;
	private MSPVAInstallButton installButton;

	public MSPVAEndCard(Activity activity, MSPVAVideoView sysaliaVideoView) {
		mActivity = new WeakReference<>(activity);
		msVideoView = sysaliaVideoView;
		layout = new LinearLayout(mActivity.get());
		layout.setOrientation((LinearLayout.VERTICAL));
		// When this check fails, resumeButton stays null, which cleanUp allows for.
		if (isVisibleRepeatButton()) {
			resumeButton = new MSPVAResumeButton(mActivity.get(), msVideoView, this);
			LinearLayout.LayoutParams layoutRepeat = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutRepeat.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			layout.addView(resumeButton.getResumeLayout(), layoutRepeat);
		}
		installButton = new MSPVAInstallButton(mActivity.get());
		LinearLayout.LayoutParams layoutInstall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutInstall.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		// The 40-pixel top margin keeps the install button apart from the repeat button above it.
		layoutInstall.setMargins(0, 40, 0, 0);
		layout.addView(installButton.getInstalluttonLayout(), layoutInstall);
		FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParam.gravity = Gravity.CENTER;
		// Index 1 requires the video view to already hold at least one child; the card is then
		// drawn above that first child.
		msVideoView.addView(layout, 1, layoutParam);
	}

	public void setVisiblity(int visibility) {
		layout.setVisibility(visibility);
		layout.invalidate();
	}

	public void setInstallButtonSize(int size) {
		// installButton is null only after cleanUp, so these setters do nothing then.
		if(installButton != null) {
			installButton.setTextSize(size);
		}
	}

	public void setInstallButtonVisiblity(int visibility) {
		if(installButton != null) {
			installButton.setVisiblity(visibility);
		}
	}
	
	public void cleanUp() {
		if (resumeButton != null) {
			resumeButton.cleanUp();
			resumeButton = null;
		}
		if (installButton != null) {
			installButton.cleanUp();
			installButton = null;
		}
		layout = null;
		msVideoView = null;
		mActivity = null;
	}

	@Override
	public void onClickResumeButton() {
		setVisiblity(View.GONE);
	}

	private static boolean isVisibleRepeatButton() {
		String showRepeat = MSPVAVast.getVastResponse().getString("ShowRepeat");
		return StringUtil.equals("1", showRepeat);
	}
}
